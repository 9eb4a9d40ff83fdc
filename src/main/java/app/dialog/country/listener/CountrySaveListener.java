package app.dialog.country.listener;

import android.view.View;

import com.evtazo.shoot.dialog.country.CountryDialog;
import com.evtazo.shoot.home.HomeActivity;

import app.prefs.PreferencesStore;

public class CountrySaveListener implements View.OnClickListener {

    public final CountryDialog dialog;

    public CountrySaveListener(CountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Jordan is the fallback whenever the Kuwait check is not visible.
        String country = "Jordan";

        if(dialog.kuwaitCheck.getVisibility() == View.VISIBLE)
            country = "Kuwait";

        // Any confirmed choice ends the first start; the country is written, and home restarted,
        // only when it differs from the stored one, ignoring case.
        PreferencesStore preferences = dialog.preferences;
        preferences.editor.putBoolean("firstLogin", false);
        preferences.editor.commit();
        if( !dialog.preferences.getCountry().equalsIgnoreCase(country)){

            preferences.editor.putString("country", country);
            preferences.editor.commit();
            // Tells the home screen to restart so the new country takes effect.
            HomeActivity.needRestart = true;
        }

        dialog.setResult(dialog.limit);

        dialog.finish();
    }
}
