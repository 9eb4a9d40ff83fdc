package app.shared.core.splash;

import android.content.Intent;

import java.util.HashMap;

import app.network.ApiEndpoints;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;

import com.evtazo.shoot.dialog.country.CountryDialog;
import com.evtazo.shoot.home.HomeActivity;
import com.evtazo.shoot.splash.SplashScreenActivity;

/**
 * Runs once the splash delay is over: asks for the country on the first start, logs a remembered
 * user in again, or else goes straight to the home screen.
 */
public class SplashDelayTask implements Runnable {

    public final SplashScreenActivity activity;

    public SplashDelayTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PreferencesStore prefs = activity.prefs;
        // firstLogin stays true until a country is confirmed; the splash's onActivityResult then
        // opens home.
        if (prefs.prefs.getBoolean("firstLogin", true)) {
            activity.startActivityForResult(new Intent(activity.context, CountryDialog.class), activity.requestCode);
        } else if (prefs.getLogin()) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ApiEndpoints.usernameKey, prefs.prefs.getString("username", ""));
            params.put(ApiEndpoints.passwordKey, prefs.getPassword());
            String url = prefs.getMainUrl() + ApiEndpoints.loginUrl;
            activity.requestHelper.requestWithDialog(url, params, new ApiRequester.ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    SplashScreenActivity.handleLoginResponse(activity, result);
                }

                @Override
                public void onError(String error) {
                    openHome();
                }
            }, activity.tag);
        } else {
            openHome();
        }
    }

    public void openHome() {
        activity.startActivity(new Intent(activity.context, HomeActivity.class));
        activity.finish();
    }
}
