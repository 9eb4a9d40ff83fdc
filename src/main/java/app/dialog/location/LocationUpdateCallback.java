package app.dialog.location;

import android.content.Context;
import android.util.Log;

import app.geo.GeoPoint;
import app.geo.Selectable;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Receives the one-off location fix and moves the marker and camera to it.
 */
public class LocationUpdateCallback implements Selectable {

    public final Context context;
    public final LocationDialog dialog;

    public LocationUpdateCallback(LocationDialog dialog, Context context){
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onLocationFound(GeoPoint point) {

        // Stores the fix on the dialog first, so later reads use the new point.
        dialog.saveLatitude = point.latitude;
        dialog.saveLongitude = point.longitude;

        // Move selector
        dialog.marker.setPosition(new LatLng(dialog.saveLatitude, dialog.saveLongitude));
        // The marker title becomes the my_location string in place of the dialog title.
        dialog.marker.setTitle(context.getResources().getString(R.string.my_location));

        // Move camera
        // The camera follows the marker position just set, at zoom 16, one step closer than the
        // first zoom of 15. It moves at once here, with no animation.
        LocationDialog.map.moveCamera(CameraUpdateFactory.newLatLngZoom(dialog.marker.getPosition(), 16.0F));


        Log.d("Location", "my location is " + point.toString());
    }
}
