/*
 * Dials the fragment's phone number. On Android 6.0 and later it first asks for CALL_PHONE at
 * runtime if that permission is not yet granted.
 */
package ui.contact;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.FormValidator;

public class PhoneClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public PhoneClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(fragment.context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {android.Manifest.permission.CALL_PHONE};
                // This tap only requests the permission and does not dial, so the user must tap
                // again after granting it.
                fragment.requestPermissions(permission, fragment.requestCode);
            }
            else {
                FormValidator.dialNumber(fragment.context, fragment.phone);
            }
        }
        else {
            // Below API 23 the permission is granted at install time, so no runtime check is made.
            FormValidator.dialNumber(fragment.context, fragment.phone);
        }
    }
}
