package app.home;

import android.view.Gravity;
import android.view.View;

import app.network.ApiEndpoints;
import app.ui.base.BaseActivity;

import com.evtazo.shoot.home.HomeActivity;

public class HomeSectionClickListener implements View.OnClickListener {

    public HomeSectionClickListener(HomeActivity activity) {}

    @Override
    public void onClick(View view) {
        try {

            /**Opening or closing the menu panel
             * on the side that fits the current language
             */
            int drawerId = Gravity.LEFT;
            if (BaseActivity.preferences.getLanguage().equalsIgnoreCase(ApiEndpoints.arabicLanguage)) {
                drawerId = Gravity.RIGHT;
            }
            if(HomeActivity.drawerLayout.n(drawerId)) {
                HomeActivity.drawerLayout.b(drawerId);
            } else {
                HomeActivity.drawerLayout.t(drawerId);
            }
        } catch (Exception ignored ) {}
    }
}
