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

        // Writes only when the choice differs from the stored one, ignoring case, so an unchanged
        // pick keeps firstLogin and skips the restart.
        if( !dialog.preferences.getCountry().equalsIgnoreCase(country)){

            PreferencesStore preferences = dialog.preferences;
            preferences.editor.putString("country", country);
            preferences.editor.commit();
            preferences.editor.putBoolean("firstLogin", false);
            preferences.editor.commit();
            // Tells the home screen to restart so the new country takes effect.
            HomeActivity.needRestart = true;
        }

        dialog.setResult(dialog.limit);

        dialog.finish();
    }
}
