// Stand-in for the drawer layout: a FrameLayout whose children with a horizontal layout_gravity
// are side drawers, hidden while closed and shown on their side while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** Whether the drawer on the given side (LEFT, RIGHT, START or END) is open. */
    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == View.VISIBLE;
    }

    /** Opens the drawer on the given side. */
    public void openDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (drawer.getVisibility() == View.VISIBLE)
            return;
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, 1f);
            listener.onDrawerOpened(drawer);
        }
    }

    /** Closes the drawer on the given side. */
    public void closeDrawer(int gravity) {
        closeDrawer(requireDrawer(gravity), true);
    }

    /** Closes the given drawer view; it is hidden at once, so animate changes nothing. */
    public void closeDrawer(View drawer, boolean animate) {
        if (drawer.getVisibility() != View.VISIBLE)
            return;
        drawer.setVisibility(View.GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
        }
    }

    /** Drawers start closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (sideOf(child) != 0)
            child.setVisibility(View.GONE);
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null)
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        return drawer;
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (sideOf(child) == side)
                return child;
        }
        return null;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content. */
    private int sideOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY)
            return 0;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
