/*
 * Robolectric tests of the location picker activity, run with a shadowed Geocoder that the
 * class-level @Config installs for every test. Each test first sets the shadow's static fields,
 * then opens the activity and idles the main looper. It then checks one of three things: where the
 * marker starts, what result intent confirm returns, or how a simulated GPS fix moves the marker.
 * found and fails are static state shared across tests, so each test that confirms sets found
 * itself.
 */
package com.evtazo.shoot.dialog.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.evtazo.shoot.R;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationDialogTest.OneAddressGeocoder.class)
public class LocationDialogTest {

    /** A geocoder that finds the address set here (none by default) for any point, or fails when told. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Address that every lookup returns. With null, lookups return an empty list. It is static
         * because Robolectric creates the shadow instances itself, so tests can only reach it
         * through the class.
         */
        static Address found;
        static boolean fails;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
            // Stands in for a geocoder that cannot reach its service; the failed-lookup test
            // expects a no-internet toast from this path.
            if (fails) throw new IOException("geocoder unavailable");
            // The point and max are ignored, so the result holds one address or none, wherever the
            // marker is.
            return found == null ? Collections.emptyList() : Collections.singletonList(found);
        }
    }

    /**
     * Only fails is cleared; found carries over between tests, which is why the tests that confirm
     * set it first.
     */
    @After
    public void reset() {
        OneAddressGeocoder.fails = false;
    }

    /**
     * Idling the main looper after setup runs work the activity posted while starting, so the
     * marker exists before a test reads it.
     */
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
        // With no fix, the marker sits at this default point; the 1e-12 tolerance pins the exact
        // constant.
        assertEquals(32.08144491328531, map.marker.getPosition().latitude, 1e-12);
        assertEquals(36.08042115337277, map.marker.getPosition().longitude, 1e-12);

        map.confirmButton.performClick();
        Intent result = shadowOf(map).getResultIntent();
        // Coordinates come back as strings that carry every digit of the doubles, under the extra
        // keys the activity writes.
        assertEquals("32.08144491328531", result.getStringExtra("latitude"));
        assertEquals("36.08042115337277", result.getStringExtra("longtitude"));
        // The result address joins locality, admin area and country with ", ".
        assertEquals("Zarqa, Zarqa Governorate, Jordan", result.getStringExtra("address"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void noAddressFoundStaysOpen() {
        OneAddressGeocoder.found = null;
        LocationDialog map = open();
        map.confirmButton.performClick();
        // An empty lookup makes confirm a no-op: the activity neither finishes nor sets a result.
        assertFalse(map.isFinishing());
        assertEquals(null, shadowOf(map).getResultIntent());
    }

    @Test
    public void failedLookupSaysSoAndStaysOpen() {
        OneAddressGeocoder.fails = true;
        LocationDialog map = open();
        map.confirmButton.performClick();
        assertEquals(map.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
    }

    @Test
    public void selectModeMovesTheMarkerToTheDevicesGpsFix() {
        // The permission is granted before opening, so the activity can ask for updates while it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationDialog map = open();
        simulateGpsFix(map);
        assertEquals(31.95, map.marker.getPosition().latitude, 1e-5);
        assertEquals(35.91, map.marker.getPosition().longitude, 1e-5);
        // A fix also retitles the marker.
        assertEquals("My location", map.marker.getTitle());
    }

    @Test
    public void withoutLocationPermissionNoFixIsAskedFor() {
        LocationDialog map = open();
        simulateGpsFix(map);
        // Without the permission, the simulated fix never reaches the marker, which keeps the
        // default point.
        assertEquals(32.08144491328531, map.marker.getPosition().latitude, 1e-12);
        assertEquals(36.08042115337277, map.marker.getPosition().longitude, 1e-12);
    }

    /**
     * Sends a GPS fix through the shadow LocationManager to registered listeners, then idles the
     * main looper so callbacks posted there run before assertions.
     */
    static void simulateGpsFix(LocationDialog map) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.95);
        fix.setLongitude(35.91);
        shadowOf(map.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
