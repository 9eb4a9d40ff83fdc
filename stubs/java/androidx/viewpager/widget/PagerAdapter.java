// Stand-in for the pager adapter base: the pages a pager shows, made and removed by position.
package androidx.viewpager.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Called before the pages of a container change. */
    public void startUpdate(ViewGroup container) {
    }

    /** Called once the pages of a container have changed. */
    public void finishUpdate(ViewGroup container) {
    }

    /** The adapter's state to keep, or null when it keeps none. */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
