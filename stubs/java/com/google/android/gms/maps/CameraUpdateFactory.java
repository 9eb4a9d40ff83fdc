// Stand-in for the map library's camera-update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on target, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate();
    }

    /** Sets the zoom, keeping the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }

    /** Centres the camera on target at zoom. */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate();
    }
}
