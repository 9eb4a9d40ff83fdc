/*
 * A Scroller that makes every scroll last the duration given at construction. Both startScroll
 * forms are overridden, so callers such as a pager cannot shorten or lengthen a scroll.
 */
package ui.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    /**
     * The constructor overwrites this, so the initial 1000 ms is replaced before any scroll
     * starts.
     */
    public int duration = 1000;

    public DurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // The requested duration is ignored; the fixed one is always used.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
