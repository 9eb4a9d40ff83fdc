// Stand-in for the map library's map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    /** The map is ready to use. */
    void onMapReady(GoogleMap map);
}
