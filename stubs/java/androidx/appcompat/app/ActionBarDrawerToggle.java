// Stand-in for the action bar drawer toggle: a drawer listener that turns its arrow drawable with
// the drawer and shows it as the action bar's up indicator.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final DrawerArrowDrawable slider;
    /** Descriptions of the indicator: open (shown while closed) and close (shown while open). */
    private final int openDrawerContentDescRes, closeDrawerContentDescRes;
    /** Set once the missing-indicator warning has been logged. */
    private boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        slider = new DrawerArrowDrawable(activity);
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** Turns the indicator and its description to the drawer's present state. */
    public void syncState() {
        boolean open = drawerLayout.isDrawerOpen(Gravity.START);
        setPosition(open ? 1f : 0f);
        if (!warnedForDisplayHomeAsUp && !isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            warnedForDisplayHomeAsUp = true;
        }
        setActionBarUpIndicator(open ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    /** Whether the action bar shows its up (navigation) icon. */
    private boolean isNavigationVisible() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** Shows the arrow as the up icon, described by the string resource. */
    private void setActionBarUpIndicator(int contentDescriptionRes) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar == null)
            return;
        actionBar.setHomeAsUpIndicator(slider);
        actionBar.setHomeActionContentDescription(contentDescriptionRes);
    }

    /** Sets how far the indicator has turned into an arrow (0 closed, 1 open). */
    private void setPosition(float position) {
        slider.setProgress(Math.max(0f, Math.min(1f, position)));
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        setActionBarUpIndicator(closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        setActionBarUpIndicator(openDrawerContentDescRes);
    }
}
