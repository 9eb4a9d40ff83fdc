// Stand-in for the swipe-to-refresh layout: a FrameLayout that tells its listener to refresh when
// the user pulls down while its content is scrolled to the top.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private float downY;
    private boolean pulled;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            // A pull of a quarter of the layout's height from a content at its top refreshes.
            if (event.getY() - downY > getHeight() / 4f && (content == null || !content.canScrollVertically(-1))) {
                pulled = true;
                if (listener != null)
                    listener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
