// Stand-in for the pager adapter base: c() count, e() makes the page at a position in a container,
// a() removes it, f() matches a view to its page, i()/b() open and close a batch of changes,
// h()/g() save and restore state.
package b.u.a;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    public abstract int c();

    public abstract Object e(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean f(View view, Object object);

    /** Called before the pages of a container change. */
    public void i(ViewGroup container) {
    }

    /** Called once the pages of a container have changed. */
    public void b(ViewGroup container) {
    }

    /** The adapter's state to keep, or null when it keeps none. */
    public Parcelable h() {
        return null;
    }

    public void g(Parcelable state, ClassLoader loader) {
    }
}
