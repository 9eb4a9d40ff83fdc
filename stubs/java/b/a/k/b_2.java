// Stand-in for the action bar drawer toggle: a drawer listener that turns its arrow drawable with
// the drawer and shows it as the action bar's up indicator.
package b.a.k;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import b.a.m.a.d_2;

public class b_2 implements DrawerLayout.DrawerListener {

    /** The action bar of the activity, reached through its up indicator. */
    public static class Indicator {
        public final Activity activity;

        public Indicator(Activity activity) {
            this.activity = activity;
        }

        /** Whether the action bar shows its up (navigation) icon. */
        public boolean d() {
            ActionBar actionBar = activity.getActionBar();
            return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }

        /** Shows the drawable as the up icon, described by the string resource. */
        public void b(Drawable drawable, int contentDescriptionRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar == null)
                return;
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescriptionRes);
        }
    }

    public Indicator a;
    public d_2 c;
    /** Whether the toggle shows its drawer indicator. */
    public boolean e = true;
    /** Descriptions of the indicator: f to open the drawer (shown while closed), g to close it. */
    public int f, g;
    /** Set once the missing-indicator warning has been logged. */
    public boolean h;

    public b_2(Activity activity, DrawerLayout drawerLayout, int openDescriptionRes, int closeDescriptionRes) {
        a = new Indicator(activity);
        c = new d_2(activity);
        f = openDescriptionRes;
        g = closeDescriptionRes;
    }

    /** Sets how far the indicator has turned into an arrow (0 closed, 1 open). */
    public void e(float position) {
        c.setProgress(Math.max(0f, Math.min(1f, position)));
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        if (e)
            a.b(c, g);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
        if (e)
            a.b(c, f);
    }
}
