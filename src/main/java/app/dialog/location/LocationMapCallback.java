/*
 * Sets up the dialog's map once it is ready. For a default location, it also starts a one-shot
 * location request whose fix passes through a network or GPS listener into LocationUpdateCallback.
 * The map is kept in the static LocationDialog.map and the marker in dialog.marker; that callback
 * later moves both, and the confirm listener reads the marker.
 */
package app.dialog.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.geo.GpsLocationListener;
import app.geo.NetworkLocationListener;

import com.evtazo.shoot.dialog.location.LocationDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map-ready callback: places a marker with the dialog title, centres and zooms the camera, and asks
 * for the device location when none was given.
 */
public class LocationMapCallback implements OnMapReadyCallback {

    public final LocationDialog dialog;

    public LocationMapCallback(LocationDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Initial coordinates
        LatLng gateway = new LatLng(dialog.saveLatitude, dialog.saveLongitude);

        // Put marker on coordinates
        LocationDialog.map = map;
        // The marker is created before any location request is made, so a fix that arrives later
        // always has a marker to move.
        dialog.marker = map.addMarker(new MarkerOptions().position(gateway).title(dialog.title));

        // Move camera to coordinates
        map.moveCamera(CameraUpdateFactory.newLatLng(gateway));

        // Configure map
        map.getUiSettings().setZoomControlsEnabled(true);


        // After the instant move, the zoom animates to level 15 over 2000 ms, with no completion
        // callback.
        map.animateCamera(CameraUpdateFactory.zoomTo(15.0F), 2000, null);


        if (dialog.isDefaultLocation){

            Context context = dialog.context;
            LocationUpdateCallback callback = new LocationUpdateCallback(dialog, context);

            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // The network provider is preferred whenever it is enabled. GPS is tried only when
            // network is off, and with neither enabled no request is made.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Criteria criteria = new Criteria();
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                // Either location permission is enough for this coarse, low-power request; with
                // neither granted, no update is asked for.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                        == PackageManager.PERMISSION_GRANTED) {
                    // A null looper delivers the single fix on the calling thread's looper.
                    locationManager.requestSingleUpdate(criteria, new NetworkLocationListener(callback), null);
                }
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                // The GPS request is made only when fine location permission is granted.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                        == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestSingleUpdate(criteria, new GpsLocationListener(callback), null);
                }
            }

            // This listener is set only for a default location, and it overrides none of the drag
            // callbacks.
            map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() { });
        }
    }
}
