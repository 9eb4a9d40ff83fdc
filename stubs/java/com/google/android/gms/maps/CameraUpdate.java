// Stand-in for the map library's camera update; the text map has no camera, so it carries nothing.
package com.google.android.gms.maps;

public class CameraUpdate {

    CameraUpdate() {
    }
}
