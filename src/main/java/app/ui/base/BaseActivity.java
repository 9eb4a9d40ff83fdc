/*
 * Base for the app's activities: onCreate sets the window animation, keeps the soft keyboard
 * hidden and builds a PreferencesStore in a static field shared by every subclass instance. The
 * keyboard is hidden again on resume, on back press and on destroy. On a configuration change, the
 * stored language is turned into a locale code and passed to MyApplication.setLocale.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;

import app.dialog.loading.LoadingDialog;
import app.prefs.PreferencesStore;

public class BaseActivity extends AppCompatActivity {

    public InputMethodManager inputMethodManager;
    public static LinearLayout progressLayout;
    /**
     * Static, so each onCreate replaces the store that every other instance reads; all of them use
     * the same preferences file.
     */
    public static PreferencesStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.windows_animation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        hideKeyboard();
        preferences = new PreferencesStore(getApplicationContext());
        Dialog mloadingDialog = new LoadingDialog(getApplicationContext());
        getApplicationContext().getSharedPreferences("ShootShared", Context.MODE_PRIVATE).edit();
        mloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences.getLanguage();

    }


    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (view != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String language = preferences.getLanguage();
        String s;
        // Only the exact text "Arabic" gives "ar"; anything else, the empty default included,
        // gives "en_US".
        switch (language)
        {
            case "Arabic":
                s = "ar";
                break;
            default:
                s = "en_US";
                break;
        }
        MyApplication.setLocale(getApplicationContext(),s);
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
    }

}
