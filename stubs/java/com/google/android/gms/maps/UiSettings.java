// Stand-in for the map library's UI settings.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    /** Switches the map's zoom controls on or off (the text map draws none). */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
