/*
 * Reacts to the three phone-number verification events for the profile dialog, logging each under
 * the dialog's tag first. When verification completes it opens the code screen with the received
 * SMS code and then signs out of the auth session. On failure it opens an error screen with a
 * fixed message, and when a code is sent it shows a long toast.
 */
package app.ui.profile;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.profile.ProfileDialog;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.verification_code.VerificationCodeDialog;

public class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final ProfileDialog dialog;

    public PhoneVerificationCallbacks(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        Log.d(dialog.tag, "onVerificationCompleted:" + credential);

        Intent intent = new Intent(dialog.context, VerificationCodeDialog.class);
        // String.valueOf writes the text "null" instead of throwing if the credential carries no
        // SMS code.
        intent.putExtra("code", String.valueOf(credential.getSmsCode()));
        dialog.startActivityForResult(intent, dialog.doneRequestCode);
        dialog.firebaseAuth.signOut();
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        Log.w(dialog.tag, "onVerificationFailed", exception);

        // failure types are not handled separately
        if (exception instanceof FirebaseAuthInvalidCredentialsException) {
        } else if (exception instanceof FirebaseTooManyRequestsException) {
        }

        Intent intent = new Intent(dialog.context, ErrorDialog.class);

        intent.putExtra("text", dialog.getResources().getString(R.string.error_verification_code));

        // Started without a request code, so no result from the error screen comes back to the
        // profile dialog.
        dialog.startActivity(intent);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        Log.d(dialog.tag, "onCodeSent:" + verificationId);

        Toast.makeText(dialog.context, dialog.getResources().getString(R.string.verification_code_is_sent), Toast.LENGTH_LONG).show();
    }
}
