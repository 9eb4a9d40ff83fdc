// Stand-in for the support library's fragment manager: hands on to the framework's.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
