// Stand-in for the support library's activity base: a framework Activity whose fragment manager
// is the framework's, wrapped.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
