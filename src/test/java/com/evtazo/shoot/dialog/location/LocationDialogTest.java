package com.evtazo.shoot.dialog.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationDialogTest.OneAddressGeocoder.class)
public class LocationDialogTest {

    /** A geocoder that finds the address set here (none by default) for any point. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        static Address found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found == null ? Collections.emptyList() : Collections.singletonList(found);
        }
    }

    LocationDialog open() {
        LocationDialog map = Robolectric.buildActivity(LocationDialog.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void confirmReturnsDefaultPointAndGeocodedAddress() {
        Address address = new Address(Locale.getDefault());
        address.setLocality("Zarqa");
        address.setAdminArea("Zarqa Governorate");
        address.setCountryName("Jordan");
        OneAddressGeocoder.found = address;
        LocationDialog map = open();
        assertEquals(32.08144491328531, map.mapCallback.a().latitude, 1e-12);
        assertEquals(36.08042115337277, map.mapCallback.a().longitude, 1e-12);

        map.confirmButton.performClick();
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("32.08144491328531", result.getStringExtra("latitude"));
        assertEquals("36.08042115337277", result.getStringExtra("longtitude"));
        assertEquals("Zarqa, Zarqa Governorate, Jordan", result.getStringExtra("address"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void noAddressFoundStaysOpen() {
        OneAddressGeocoder.found = null;
        LocationDialog map = open();
        map.confirmButton.performClick();
        assertFalse(map.isFinishing());
        assertEquals(null, shadowOf(map).getResultIntent());
    }

    @Test
    public void selectModeMovesTheMarkerToTheDevicesGpsFix() {
        LocationDialog map = open();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.95);
        fix.setLongitude(35.91);
        shadowOf(map.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.95, map.mapCallback.a().latitude, 1e-5);
        assertEquals(35.91, map.mapCallback.a().longitude, 1e-5);
        assertEquals("My location", map.mapCallback.a.title);
    }
}
