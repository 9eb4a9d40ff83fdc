/*
 * Pops up a choice between two countries, Jordan and Kuwait. The choice is stored in
 * PreferencesStore. onCreate binds the buttons and the two country panels and gives each listener
 * this activity. It then shows a check mark next to the country that is stored now. When the
 * configuration changes, the stored language is mapped to a locale code and applied to the
 * application again.
 */
package com.evtazo.shoot.dialog.country;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialog.country.listener.CountryCloseListener;
import app.dialog.country.listener.CountryPanelToggleBackListener;
import app.dialog.country.listener.CountryPanelToggleListener;
import app.dialog.country.listener.CountrySaveListener;
import app.prefs.PreferencesStore;

import com.evtazo.shoot.R;
import com.evtazo.shoot.public_package.MyApplication;

/**
 * القائمة ال PopUp
 */
public class CountryDialog extends Activity {
    public Button confirmButton, cancelButton;
    public LinearLayout jordanLayout, kuwaitLayout;
    public PreferencesStore preferences;
    public ImageView jordanCheck, kuwaitCheck;
    public int limit = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_dialog);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Orientation is locked to portrait only on SDK levels below 26; from 26 on, the system's
        // orientation handling is left as it is.
        if(Build.VERSION.SDK_INT < 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        confirmButton = (Button)findViewById(R.id.buttonConfirm);
        cancelButton = (Button)findViewById(R.id.buttonCancel);
        kuwaitCheck = (ImageView)findViewById(R.id.imageViewCorrectIcon2);
        jordanCheck = (ImageView)findViewById(R.id.imageViewCorrectIcon1);
        jordanLayout = (LinearLayout)findViewById(R.id.linearJordan);
        kuwaitLayout = (LinearLayout)findViewById(R.id.linearKuwait);
        preferences = new PreferencesStore(this);

        cancelButton.setOnClickListener(new CountryCloseListener(this));
        kuwaitLayout.setOnClickListener(new CountryPanelToggleListener(this));
        jordanLayout.setOnClickListener(new CountryPanelToggleBackListener(this));
        confirmButton.setOnClickListener(new CountrySaveListener(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Only the exact strings "Jordan" and "Kuwait" switch the check marks; any other stored
        // value leaves both icons as the layout defines them.
        switch (preferences.getCountry()){
            case "Jordan":
                kuwaitCheck.setVisibility(View.GONE);
                jordanCheck.setVisibility(View.VISIBLE);
                break;
            case "Kuwait":
                kuwaitCheck.setVisibility(View.VISIBLE);
                jordanCheck.setVisibility(View.GONE);
                break;
        }

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig); // Notice that the call is super before

        String lang;
        // Only "Arabic" maps to "ar"; every other stored language, including an unknown one, falls
        // back to "en_US".
        switch (preferences.getLanguage()) {
            case "Arabic":
                lang = "ar";
                break;
            default:
                lang = "en_US";
        }
        // The locale is applied to the application context, so it reaches the whole app and not
        // just this dialog.
        MyApplication.setLocale(getApplicationContext(), lang);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
