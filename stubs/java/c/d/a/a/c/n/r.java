// Stand-in for the services library's static helpers: a null check and the camera-update factory
// (Y0).
package c.d.a.a.c.n;

import android.os.RemoteException;

import c.d.a.a.d.b_2;

import com.google.android.gms.maps.model.LatLng;

public final class r {

    private static final CameraUpdates CAMERA_UPDATES = new CameraUpdates();

    private r() {
    }

    /** Returns reference; throws NullPointerException when it is null. */
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** The camera-update factory. */
    public static CameraUpdates Y0() {
        return CAMERA_UPDATES;
    }

    /** Makes camera updates (c.d.a.a.d.b_2). */
    public static final class CameraUpdates {

        /** Centres the camera on target, keeping the zoom. */
        public b_2 M0(LatLng target) throws RemoteException {
            return new b_2(target, Float.NaN);
        }

        /** Sets the zoom, keeping the target. */
        public b_2 J(float zoom) throws RemoteException {
            return new b_2(null, zoom);
        }

        /** Centres the camera on target at zoom. */
        public b_2 d0(LatLng target, float zoom) throws RemoteException {
            return new b_2(target, zoom);
        }
    }
}
