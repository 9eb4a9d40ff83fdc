package ui.pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import ui.PagerItemsAdapter;

/**
 * Wraps a PagerItemsAdapter and repeats its items without end, passing every call through with the
 * position reduced to a real index.
 */
public class InfinitePagerAdapter extends b.u.a.a_2 {
    public PagerItemsAdapter adapter;

    public InfinitePagerAdapter(PagerItemsAdapter adapter) {
        this.adapter = adapter;
    }

    // Reports an effectively endless number of pages so the pager can keep scrolling.
    @Override
    public int c() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object e(ViewGroup container, int position) {
        // With no real items the modulo would divide by zero, so no page is made.
        if (getRealCount() == 0)
            return null;
        // Maps the endless virtual position back onto the real items; with 3 real items, position
        // 7 gives 7 % 3 = 1.
        int virtualPosition = position % getRealCount();
        return adapter.e(container, virtualPosition);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Same zero-count guard as when creating a page, so nothing reaches the wrapped adapter.
        if (getRealCount() == 0)
            return;
        int virtualPosition = position % getRealCount();
        adapter.a(container, virtualPosition, object);
    }

    @Override
    public void b(ViewGroup container) {
        adapter.b(container);
    }

    @Override
    public boolean f(View view, Object object) {
        return adapter.f(view, object);
    }

    @Override
    public void i(ViewGroup container) {
        adapter.i(container);
    }

    @Override
    public void g(Parcelable state, ClassLoader loader) {
        adapter.g(state, loader);
    }

    @Override
    public Parcelable h() {
        return adapter.h();
    }

    /** Item count of the wrapped adapter. */
    public int getRealCount() {
        return adapter.c();
    }
}
