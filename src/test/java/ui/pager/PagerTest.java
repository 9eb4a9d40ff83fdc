/*
 * Robolectric tests of two pager helpers. The first wraps three views in an InfinitePagerAdapter
 * over a PagerItemsAdapter and checks its endless count, which page a position gives, and that
 * pages join and leave the container. The second checks that a DurationScroller keeps its own
 * duration.
 */
package ui.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.PagerItemsAdapter;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void infiniteAdapterRepeatsTheWrappedPagesWithoutEnd() {
        List<View> pages = Arrays.asList(new View(context), new View(context), new View(context));
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(new PagerItemsAdapter(pages));
        FrameLayout container = new FrameLayout(context);
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        Object page = adapter.instantiateItem(container, 7);
        // With three pages, position 7 gives page 1 here and position 3000 gives page 0 below,
        // both matching the position modulo 3.
        assertSame(pages.get(1), page);
        assertSame(page, container.getChildAt(0));
        // Destroying with the same position and object must take the view back out of the
        // container.
        adapter.destroyItem(container, 7, page);
        assertEquals(0, container.getChildCount());
        assertSame(pages.get(0), adapter.instantiateItem(container, 3000));
    }

    @Test
    public void durationScrollerUsesItsOwnTimeWhateverItIsAsked() {
        DurationScroller scroller = new DurationScroller(context, null, 300);
        // The 5000 passed here and the default used by the four-argument form must both give way
        // to the 300 set in the constructor.
        scroller.startScroll(0, 0, 100, 0, 5000);
        assertEquals(300, scroller.getDuration());
        scroller.startScroll(0, 0, 100, 0);
        assertEquals(300, scroller.getDuration());
    }
}
