package app.dialog.location;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.geo.GeoPoint;
import app.geo.Selectable;

import c.d.a.a.c.n.r;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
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
        c.d.a.a.g.g.b_2 marker = dialog.mapCallback;
        LatLng update = new LatLng(dialog.saveLatitude, dialog.saveLongitude);
        try {
            marker.a.j0(update);
        } catch (RemoteException e) {
            throw new c.d.a.a.g.g.d_2(e);
        }
        c.d.a.a.g.g.b_2 titledMarker = dialog.mapCallback;
        // The marker title becomes the my_location string in place of the dialog title.
        String title = context.getResources().getString(R.string.my_location);
        try {
            titledMarker.a.u(title);
        } catch (RemoteException e) {
            throw new c.d.a.a.g.g.d_2(e);
        }

        // Move camera
        c.d.a.a.g.a_2 mapHelper = LocationDialog.helper;
        // The camera follows the marker position just set, at zoom 16, one step closer than the
        // first zoom of 15.
        LatLng position = dialog.mapCallback.a();
        c.d.a.a.d.b_2 in;
        try {
            in = r.Y0().d0(position, 16.0F);
            r.h(in);
        } catch (RemoteException e) {
            throw new c.d.a.a.g.g.d_2(e);
        }

        try {
            // The camera moves at once here, with no animation.
            mapHelper.a.s(in);
        } catch (RemoteException e) {
            throw new c.d.a.a.g.g.d_2(e);
        }


        Log.d("Location", "my location is " + point.toString());
    }
}
