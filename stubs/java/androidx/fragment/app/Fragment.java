// Stand-in for the support library's fragment: the framework's Fragment, whose members the
// project calls.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
