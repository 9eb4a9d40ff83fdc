// Stand-in for the map library's camera update: a new target (null keeps the current one) and a
// new zoom (NaN keeps the current one). Made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
