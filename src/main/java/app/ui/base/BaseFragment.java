/*
 * Base for fragments: once the host activity exists, it turns on the options menu and builds a
 * PreferencesStore from the application context into a static field, separate from BaseActivity's
 * static store but backed by the same preferences file.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.dialog.loading.LoadingDialog;
import app.prefs.PreferencesStore;

/**
 * Shared fragment base.
 */
public class BaseFragment extends Fragment {

    public static PreferencesStore preferences;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment add items to the host activity's options menu.
        setHasOptionsMenu(true);

        // getActivity() must return the host here; if it returned null, creating the store would
        // throw.
        preferences = new PreferencesStore(getActivity().getApplicationContext());
        Dialog mloadingDialog = new LoadingDialog(getActivity().getApplicationContext());
        getActivity().getApplicationContext().getSharedPreferences("ShootShared", Context.MODE_PRIVATE).edit();
        mloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences.getLanguage();
    }

}
