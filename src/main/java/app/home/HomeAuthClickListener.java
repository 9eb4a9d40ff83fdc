package app.home;

import android.view.View;

import app.ui.base.BaseActivity;

import com.evtazo.shoot.home.HomeActivity;

public class HomeAuthClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeAuthClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        /**Depending on the state of authorization,
         * Figure out the action that will happen to it
         */

        // If the user is logged in, log him out
        // If the user is not logged in, prompt him to log in
        if (BaseActivity.preferences.getLogin())  HomeActivity.logout(activity);
        else HomeActivity.openLoginDialog(activity);
    }
}
