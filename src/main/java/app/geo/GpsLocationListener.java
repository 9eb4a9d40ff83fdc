/*
 * Passes each location update on as a latitude and longitude pair. The status and provider
 * callbacks are left empty, so turning a provider on or off reports nothing.
 */
package app.geo;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands a GPS location fix to the Selectable as a GeoPoint.
 */
public class GpsLocationListener implements LocationListener {

    public final Selectable selectable;

    public GpsLocationListener(Selectable selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the two coordinates are passed on; accuracy, altitude and time are dropped.
        selectable.onLocationFound(new GeoPoint(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
