/*
 * Receives Firebase phone-verification events for RegisterDialog. When verification completes, it
 * opens VerificationCodeDialog with the SMS code, asking for a result under the dialog's
 * doneRequestCode, and then signs out of Firebase auth. On failure it shows ErrorDialog with a
 * fixed message. When a code is sent it shows a long toast. Firebase calls these methods after a
 * verification request that names this object as its callbacks.
 */
package app.register.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.register.RegisterDialog;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.verification_code.VerificationCodeDialog;

public class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final RegisterDialog dialog;

    public PhoneVerificationCallbacks(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

        Log.d(dialog.logTag, "onVerificationCompleted:" + phoneAuthCredential);

        Intent intent = new Intent(RegisterDialog.activityContext, VerificationCodeDialog.class);
        // Concatenating with an empty string makes a null SMS code arrive under the key "code" as
        // the text "null" rather than as null.
        intent.putExtra("code", "" + phoneAuthCredential.getSmsCode());
        dialog.startActivityForResult(intent, dialog.doneRequestCode);

        // startActivityForResult returns at once, so this sign-out on the shared auth object runs
        // before the user types anything in the code dialog.
        dialog.auth.signOut();
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        Log.w(dialog.logTag, "onVerificationFailed", e);
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
        } else if (e instanceof FirebaseTooManyRequestsException) {
        }

        // Every failure type reaches this point and shows the same error_verification_code text.
        Intent intent = new Intent(RegisterDialog.activityContext, ErrorDialog.class);
        intent.putExtra("text", dialog.getResources().getString(R.string.error_verification_code));
        dialog.startActivity(intent);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        // The SMS verification code has been sent to the provided phone number
        Log.d(dialog.logTag, "onCodeSent:" + verificationId);
        // Only the toast is shown here; verificationId is only logged, and the resend token is not
        // kept.
        Toast.makeText(RegisterDialog.activityContext, dialog.getResources().getString(R.string.verification_code_is_sent), Toast.LENGTH_LONG).show();
    }
}
