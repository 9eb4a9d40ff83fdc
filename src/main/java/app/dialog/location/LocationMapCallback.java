package app.dialog.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import c.d.a.a.c.n.r;
import c.d.a.a.g.e_2;
import c.d.a.a.g.g.d_2;
import c.d.a.a.g.j;

import app.geo.GpsLocationListener;
import app.geo.NetworkLocationListener;

import com.evtazo.shoot.dialog.location.LocationDialog;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map-ready callback: places a marker with the dialog title, centres and zooms the camera, and asks
 * for the device location when none was given.
 */
public class LocationMapCallback implements c.d.a.a.g.c_2 {

    public final LocationDialog dialog;

    public LocationMapCallback(LocationDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void a(c.d.a.a.g.a_2 map) {

        // Initial coordinates
        LatLng gateway = new LatLng(dialog.saveLatitude, dialog.saveLongitude);

        // Put marker on coordinates
        LocationDialog.helper = map;
        c.d.a.a.g.g.c_2 markerOptions = new c.d.a.a.g.g.c_2();
        markerOptions.c_4 = gateway;
        markerOptions.d = dialog.title;
        // The returned marker is stored; both the confirm listener and the location callback read
        // its position.
        dialog.mapCallback = map.a(markerOptions);

        // Move camera to coordinates
        c.d.a.a.d.b_2 update;
        try {
            update = r.Y0().M0(gateway);
            r.h(update);
        } catch (RemoteException e) {
            // Remote map failures are rethrown unchecked, so any one of these steps aborts the
            // rest of the setup.
            throw new d_2(e);
        }
        try {
            map.a.s(update);
        } catch (RemoteException e) {
            throw new d_2(e);
        }

        // Configure map
        e_2 uiSettings;
        try {
            if (map.b == null) {
                map.b = new e_2(map.a.S());
            }
            uiSettings = map.b;
        } catch (RemoteException e) {
            throw new d_2(e);
        }
        try {
            uiSettings.a.u0(true);
        } catch (RemoteException e) {
            throw new d_2(e);
        }


        // Zoom
        c.d.a.a.d.b_2 zoom;
        try {
            // Zoom level 15 animated over 2000 ms, after the camera has moved to the point.
            zoom = r.Y0().J(15.0F);
            r.h(zoom);
        } catch (RemoteException e) {
            throw new d_2(e);
        }
        try {
            map.a.q0(zoom, 2000, null);
        } catch (RemoteException e) {
            throw new d_2(e);
        }


        // Only the default location triggers a one-off fix request; a given location stays where
        // it was put.
        if (dialog.isDefaultLocation){

            Context context = dialog.context;
            LocationUpdateCallback callback = new LocationUpdateCallback(dialog, context);

            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // The network provider wins when enabled; GPS is tried only when it is off.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Criteria criteria = new Criteria();
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                // The network request is made only when fine or coarse location permission is
                // granted.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                        == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                        == PackageManager.PERMISSION_GRANTED) {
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

            c.d.a.a.g.a_2.a_3 markerListener = new c.d.a.a.g.a_2.a_3() { };
            try {
                map.a.Z(new j(markerListener));
            } catch (RemoteException e) {
                throw new d_2(e);
            }
        }
    }
}
