/*
 * Switches the home screen to the academy tab. It gives the academy button the primary background
 * with white text and the playground button the white bordered background with dark text, then
 * clears firstLoad and reloads academies.
 */
package app.home;

import android.view.View;

import com.evtazo.shoot.R;

public class SelectSecondTabListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public SelectSecondTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.academyButton.setBackgroundResource(R.drawable.primary_background_with_corner);
        fragment.playgroundButton.setBackgroundResource(R.drawable.white_background_primary_border_with_corner);

        fragment.academyButton.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
        fragment.playgroundButton.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryDark));

        // Clearing the flag sends later spinner selections and search text to the academy list.
        fragment.firstLoad = false;
        HomeFragment.loadAcademies(fragment);
    }
}
