// Stand-in for the map library's map: keeps the markers and writes each one's title and position
// into the map view's text. The text map has no camera to move and nothing to drag.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    /** Listener for marker drags (the text map has nothing to drag). */
    public interface OnMarkerDragListener {
    }

    public interface CancelableCallback {
    }

    private final TextView textView;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();

    GoogleMap(TextView textView) {
        this.textView = textView;
    }

    /** Adds a marker built from options and returns it. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle(), new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
        markers.add(marker);
        render();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    }

    /** The settings of this map. */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            if (marker.getTitle() != null) {
                text.append(marker.getTitle()).append('\n');
            }
            text.append(marker.getPosition());
        }
        textView.setText(text);
    }
}
