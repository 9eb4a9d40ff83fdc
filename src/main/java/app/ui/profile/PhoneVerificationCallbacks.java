package app.ui.profile;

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
import com.evtazo.shoot.dialog.profile.ProfileDialog;
import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.verification_code.VerificationCodeDialog;

public class PhoneVerificationCallbacks extends a0 {

    public final ProfileDialog dialog;

    public PhoneVerificationCallbacks(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void c(x credential) {
        Log.d(dialog.tag, "onVerificationCompleted:" + credential);

        Intent intent = new Intent(dialog.context, VerificationCodeDialog.class);
        intent.putExtra("code", String.valueOf(credential.d));
        dialog.startActivityForResult(intent, dialog.doneRequestCode);
        dialog.firebaseAuth.d();
    }

    @Override
    public void d(g exception) {
        Log.w(dialog.tag, "onVerificationFailed", exception);

        // failure types are not handled separately
        if (exception instanceof i) {
        } else if (exception instanceof k) {
        }

        Intent intent = new Intent(dialog.context, ErrorDialog.class);

        intent.putExtra("text", dialog.getResources().getString(R.string.error_verification_code));

        dialog.startActivity(intent);
    }

    @Override
    public void b(String verificationId, z token) {
        Log.d(dialog.tag, "onCodeSent:" + verificationId);

        Toast.makeText(dialog.context, dialog.getResources().getString(R.string.verification_code_is_sent), Toast.LENGTH_LONG).show();
    }
}
