// Stand-in for the map library's UI settings; the text map draws no controls.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
