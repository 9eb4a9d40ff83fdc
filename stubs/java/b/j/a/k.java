// Stand-in for the support fragment manager: hands on to the framework's FragmentManager.
package b.j.a;

import android.app.FragmentManager;

public class k extends j {
    public final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }
}
