// Stand-in for the map library's UI settings: wraps the map's settings delegate.
package c.d.a.a.g;

import android.os.RemoteException;

public class e_2 {

    public final Delegate a;

    public e_2(Delegate delegate) {
        this.a = delegate;
    }

    public static class Delegate {
        boolean controlsEnabled;

        /** Switches the map's controls on or off (the text map draws none). */
        public void u0(boolean enabled) throws RemoteException {
            controlsEnabled = enabled;
        }
    }
}
