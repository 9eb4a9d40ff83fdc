package app.geo;

/**
 * Receives a location found by the location listeners.
 */
public interface Selectable {
    void onLocationFound(GeoPoint point);
}
