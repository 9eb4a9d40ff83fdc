/*
 * Switches the home screen to the playground tab. It gives the playground button the primary
 * background with white text and the academy button the white bordered background with dark text,
 * then sets firstLoad and reloads playgrounds.
 */
package app.home;

import android.view.View;

import com.evtazo.shoot.R;

public class SelectFirstTabListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public SelectFirstTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.academyButton.setBackgroundResource(R.drawable.white_background_primary_border_with_corner);
        fragment.playgroundButton.setBackgroundResource(R.drawable.primary_background_with_corner);

        fragment.academyButton.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryDark));
        fragment.playgroundButton.setTextColor(fragment.getResources().getColor(R.color.colorWhite));

        // The flag is set before the load because FilterSelectedListener and SearchTextWatcher
        // read it to pick which list to act on.
        fragment.firstLoad = true;
        HomeFragment.loadPlaygrounds(fragment);
    }
}
