/*
 * Click handler that opens the country dialog through a static HomeActivity method, passing the
 * activity it was built with.
 */
package app.home;

import android.view.View;

import com.evtazo.shoot.home.HomeActivity;

public class HomeMenuClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.openCountryDialog(activity);
    }
}
