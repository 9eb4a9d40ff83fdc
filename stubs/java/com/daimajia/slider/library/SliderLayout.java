// Stand-in for the image slider: shows its slides one at a time through an endless pager adapter
// and moves on to the next slide every few seconds while it is on screen.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import ui.PagerItemsAdapter;
import ui.pager.InfinitePagerAdapter;

public class SliderLayout extends FrameLayout {
    private static final long CYCLE_MS = 4000;

    private final ArrayList<View> pages = new ArrayList<>();
    private final InfinitePagerAdapter adapter = new InfinitePagerAdapter(new PagerItemsAdapter(pages));
    private int position;
    private Object current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1)
                show(position + 1);
            postDelayed(this, CYCLE_MS);
        }
    };

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a slide; the first one is shown at once. */
    public <T extends BaseSliderView> void addSlider(T slider) {
        pages.add(slider.getView());
        if (current == null)
            show(position);
    }

    private void show(int newPosition) {
        adapter.startUpdate(this);
        if (current != null)
            adapter.destroyItem(this, position, current);
        position = newPosition;
        current = adapter.instantiateItem(this, position);
        adapter.finishUpdate(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(next, CYCLE_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
