// Stand-in for the map library's marker: its position and title; changes redraw the map's text.
package com.google.android.gms.maps.model;

public class Marker {

    private LatLng position;
    private String title;
    private final Runnable changed;

    public Marker(LatLng position, String title, Runnable changed) {
        this.position = position;
        this.title = title;
        this.changed = changed;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng newPosition) {
        position = newPosition;
        changed.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String newTitle) {
        title = newTitle;
        changed.run();
    }
}
