package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import b.j.a.e_2;

import app.dialog.loading.LoadingDialog;
import app.prefs.PreferencesStore;

/**
 * Shared fragment base; y is the fragment's create step.
 */
public class BaseFragment extends e_2 {

    public static PreferencesStore preferences;


    @Override
    public void y(Bundle savedInstanceState) {
        I = true;
        U(true);

        // g() must return the host here; if it returned null, creating the store would throw.
        preferences = new PreferencesStore(g().getApplicationContext());
        Dialog mloadingDialog = new LoadingDialog(g().getApplicationContext());
        g().getApplicationContext().getSharedPreferences("ShootShared", 0).edit();
        mloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences.getLanguage();
    }

}
