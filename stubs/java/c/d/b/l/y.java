// Stand-in for the sign-in service's phone-verification options, read by c.d.a.a.c.n.r.V.
package c.d.b.l;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

public class y {

    public final FirebaseAuth auth;
    public final Long timeoutSeconds;
    public final a0 callbacks;
    public final Executor executor;
    public final String phoneNumber;
    public final Activity activity;
    public final z resendToken;
    public final Object multiFactorSession;
    public final Object multiFactorInfo;
    public final boolean requireSmsValidation;

    public y(FirebaseAuth auth, Long timeoutSeconds, a0 callbacks, Executor executor, String phoneNumber,
             Activity activity, z resendToken, Object multiFactorSession, Object multiFactorInfo,
             boolean requireSmsValidation) {
        this.auth = auth;
        this.timeoutSeconds = timeoutSeconds;
        this.callbacks = callbacks;
        this.executor = executor;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
        this.resendToken = resendToken;
        this.multiFactorSession = multiFactorSession;
        this.multiFactorInfo = multiFactorInfo;
        this.requireSmsValidation = requireSmsValidation;
    }
}
