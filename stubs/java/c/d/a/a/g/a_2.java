// Stand-in for the map library's map: keeps the camera, the markers, the settings and the drag
// listener, and writes each marker's title and position into the map view's text.
package c.d.a.a.g;

import android.os.RemoteException;
import android.widget.TextView;

import c.d.a.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** The map's state and camera operations. */
    public final Delegate a;
    /** Settings wrapper, made by the caller on first use. */
    public e_2 b;

    public a_2(TextView textView) {
        this.a = new Delegate(textView);
    }

    /** Adds a marker built from options and returns it. */
    public c.d.a.a.g.g.b_2 a(c.d.a.a.g.g.c_2 options) {
        c.d.a.a.g.g.b_2 marker = new c.d.a.a.g.g.b_2(
                new c.d.a.a.g.g.b_2.Delegate(options.c_4, options.d, new Runnable() {
                    @Override
                    public void run() {
                        a.render();
                    }
                }));
        a.markers.add(marker);
        a.render();
        return marker;
    }

    /** Listener for marker drags (the text map has nothing to drag). */
    public interface a_3 {
    }

    public static class Delegate {
        final TextView textView;
        final List<c.d.a.a.g.g.b_2> markers = new ArrayList<c.d.a.a.g.g.b_2>();
        final e_2.Delegate settings = new e_2.Delegate();
        com.google.android.gms.maps.model.LatLng cameraTarget;
        float cameraZoom = 2f;
        j dragListener;

        Delegate(TextView textView) {
            this.textView = textView;
        }

        /** Moves the camera at once. */
        public void s(b_2 update) throws RemoteException {
            if (update.target != null) {
                cameraTarget = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                cameraZoom = update.zoom;
            }
        }

        /** The settings of this map. */
        public e_2.Delegate S() throws RemoteException {
            return settings;
        }

        /** Moves the camera; with no renderer it arrives at once, then done (may be null) runs. */
        public void q0(b_2 update, int durationMs, Runnable done) throws RemoteException {
            s(update);
            if (done != null) {
                done.run();
            }
        }

        /** Sets the marker-drag listener. */
        public void Z(j listener) throws RemoteException {
            dragListener = listener;
        }

        void render() {
            StringBuilder text = new StringBuilder();
            for (c.d.a.a.g.g.b_2 marker : markers) {
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                if (marker.a.title != null) {
                    text.append(marker.a.title).append('\n');
                }
                text.append(marker.a());
            }
            textView.setText(text);
        }
    }
}
