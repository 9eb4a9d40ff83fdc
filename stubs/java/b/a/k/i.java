// Stand-in for the support activity base: a framework Activity whose r() gives the fragment
// manager wrapped as b.j.a.k.
package b.a.k;

import android.app.Activity;

import b.j.a.j;
import b.j.a.k;

public class i extends Activity {

    /** The fragment manager of this activity. */
    public j r() {
        return new k(getFragmentManager());
    }
}
