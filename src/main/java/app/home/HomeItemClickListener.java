package app.home;

import android.view.View;
import android.widget.AdapterView;

import app.ui.base.BaseActivity;

import com.evtazo.shoot.home.HomeActivity;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {

    public final HomeActivity activity;

    public HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        /**Starting the selected menu item
         * here lies also the exclusion of a non-logged in user
         * To some menu items only logged in user can have access to them
         */

        if(position != 0) {

            if (position == 3) {
                if (BaseActivity.preferences.getLogin()) {
                    HomeActivity.selectMenuItem(position);
                } else {
                    HomeActivity.selectMenuItem(5);
                    HomeActivity.menuAdapter.selectedIndex = (position - 1);
                    HomeActivity.menuAdapter.notifyDataSetChanged();
                }
            } else if (position == 4) {
                if (BaseActivity.preferences.getLogin()) {
                    HomeActivity.selectMenuItem(position);
                } else {
                    HomeActivity.selectMenuItem(6);
                    HomeActivity.menuAdapter.selectedIndex = (position - 1);
                    HomeActivity.menuAdapter.notifyDataSetChanged();
                }
            } else {
                HomeActivity.selectMenuItem(position);
            }
            /**Close the slide panel menu
             * after selecting any menu item
             */
            HomeActivity.drawerLayout.closeDrawer(activity.drawerListView, true);
            if (position != 4 && position != 3 && position != 2) {
                HomeActivity.menuAdapter.selectedIndex = (position - 1);
                HomeActivity.menuAdapter.notifyDataSetChanged();
            }
        }
    }
}
