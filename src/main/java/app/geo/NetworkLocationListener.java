package app.geo;

/**
 * Hands a network location fix to the Selectable as a GeoPoint, as GpsLocationListener does.
 */
public class NetworkLocationListener extends GpsLocationListener {

    public NetworkLocationListener(Selectable selectable) {
        super(selectable);
    }
}
