package app.register.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import c.d.b.g;
import c.d.b.k;
import c.d.b.l.a0;
import c.d.b.l.i;
import c.d.b.l.x;
import c.d.b.l.z;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.register.RegisterDialog;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.verification_code.VerificationCodeDialog;

public class PhoneVerificationCallbacks extends a0 {

    public final RegisterDialog dialog;

    public PhoneVerificationCallbacks(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void c(x phoneAuthCredential) {

        Log.d(dialog.logTag, "onVerificationCompleted:" + phoneAuthCredential);

        Intent intent = new Intent(RegisterDialog.activityContext, VerificationCodeDialog.class);
        intent.putExtra("code", "" + phoneAuthCredential.d);
        dialog.startActivityForResult(intent, dialog.birthdayRequestCode);

        dialog.auth.d();
    }

    @Override
    public void d(g e) {
        Log.w(dialog.logTag, "onVerificationFailed", e);
        if (e instanceof i) {
        } else if (e instanceof k) {
        }

        Intent intent = new Intent(RegisterDialog.activityContext, ErrorDialog.class);
        intent.putExtra("text", dialog.getResources().getString(R.string.error_verification_code));
        dialog.startActivity(intent);
    }

    @Override
    public void b(String verificationId, z token) {
        // The SMS verification code has been sent to the provided phone number
        Log.d(dialog.logTag, "onCodeSent:" + verificationId);
        Toast.makeText(RegisterDialog.activityContext, dialog.getResources().getString(R.string.verification_code_is_sent), Toast.LENGTH_LONG).show();
    }
}
