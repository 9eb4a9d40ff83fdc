/*
 * Wraps a PagerItemsAdapter so that a pager sees an endless run of pages. The reported count is
 * Integer.MAX_VALUE, and each page position is reduced modulo the wrapped adapter's count before
 * being passed on. The remaining lifecycle and state calls are forwarded unchanged.
 */
package ui.pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import ui.PagerItemsAdapter;

public class InfinitePagerAdapter extends PagerAdapter {
    public PagerItemsAdapter adapter;

    public InfinitePagerAdapter(PagerItemsAdapter adapter) {
        this.adapter = adapter;
    }

    // Reports an effectively endless number of pages so the pager can keep scrolling.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This guard avoids a modulo by zero when the wrapped adapter is empty; null is returned
        // instead of a page.
        if (getRealCount() == 0)
            return null;
        // For example, with 3 real pages, position 7 maps to 7 % 3 = 1, so the pages repeat in a
        // cycle.
        int virtualPosition = position % getRealCount();
        return adapter.instantiateItem(container, virtualPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (getRealCount() == 0)
            return;
        int virtualPosition = position % getRealCount();
        adapter.destroyItem(container, virtualPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    /** Item count of the wrapped adapter. */
    public int getRealCount() {
        return adapter.getCount();
    }
}
