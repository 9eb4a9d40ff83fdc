// Stand-in for the map library's marker: its delegate (a) moves it and sets its title; a() gives
// its position. Changes redraw the map's text.
package c.d.a.a.g.g;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    public final Delegate a;

    public b_2(Delegate delegate) {
        this.a = delegate;
    }

    /** The marker's position. */
    public LatLng a() {
        return a.position;
    }

    public static class Delegate {
        LatLng position;
        public String title;
        final Runnable changed;

        public Delegate(LatLng position, String title, Runnable changed) {
            this.position = position;
            this.title = title;
            this.changed = changed;
        }

        /** Moves the marker. */
        public void j0(LatLng newPosition) throws RemoteException {
            position = newPosition;
            changed.run();
        }

        /** Sets the marker's title. */
        public void u(String newTitle) throws RemoteException {
            title = newTitle;
            changed.run();
        }
    }
}
