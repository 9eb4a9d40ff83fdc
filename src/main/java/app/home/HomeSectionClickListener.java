/*
 * Opens or closes HomeActivity's side drawer on each click, choosing the side from the stored
 * language. The activity passed to the constructor is not kept; the drawer layout is reached
 * through a static field.
 */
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
            // Arabic, matched ignoring case, puts the drawer on the right; every other language
            // keeps it on the left.
            if (BaseActivity.preferences.getLanguage().equalsIgnoreCase(ApiEndpoints.arabicLanguage)) {
                drawerId = Gravity.RIGHT;
            }
            if(HomeActivity.drawerLayout.isDrawerOpen(drawerId)) {
                HomeActivity.drawerLayout.closeDrawer(drawerId);
            } else {
                HomeActivity.drawerLayout.openDrawer(drawerId);
            }
        } catch (Exception ignored ) {}
    }
}
