package ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list of ready-made page views: making a page adds its view to the
 * container, and removing it takes the view out again.
 */
public class PagerItemsAdapter extends b.u.a.a_2 {
    public List<View> views;

    public PagerItemsAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int c() {
        return views.size();
    }

    @Override
    public Object e(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean f(View view, Object object) {
        return view == object;
    }
}
