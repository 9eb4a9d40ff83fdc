package com.evtazo.shoot.dialog.location;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import app.dialog.location.LocationConfirmListener;
import app.dialog.location.LocationMapCallback;


import com.evtazo.shoot.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

/**
 * Dialog that displays a Google Map and allows the user to view or set coordinates.
 * <p>
 * This activity is used in "read-only" (view-only) mode when latitude and longitude extras
 * are provided and in "select" mode when no coordinates are provided. The fields
 * {@link #saveLatitude}, {@link #saveLongitude} and {@link #isDefaultLocation}
 * hold the location shown by the dialog.
 * </p>
 *
 * Intent extras expected by this Activity:
 * <ul>
 *   <li>{@code "latitude"} (double) — optional latitude to display in view-only mode</li>
 *   <li>{@code "longitude"} (double) — optional longitude to display in view-only mode</li>
 * </ul>
 *
 * If these extras are present and {@code longitude != 0} the dialog runs in view-only mode
 * (confirm button hidden). Otherwise the dialog is in selection
 * mode where the user can confirm the selected location.
 */
public class LocationDialog extends Activity {
    /** Latitude of the currently selected location. */
    public double saveLatitude = 32.08144491328531;
    /** Longitude of the currently selected location. */
    public double saveLongitude = 36.08042115337277;
    /** Whether the selected location comes from the default location (not set explicitly). */
    public boolean isDefaultLocation = true;
    /** Default zoom level for the map. */
    public int defaultZoom = 10;
    /** Bundle received from the Activity lifecycle (saved state). */
    public Bundle mBundle;
    /** Map object shared across activity instances. */
    public static GoogleMap map;
    /** The marker placed on the map. */
    public Marker marker;
    /** The {@link MapView} instance embedded in the dialog layout. */
    public MapView mapView;
    /** Context used for resources and services. */
    public Context context;
    /** Confirm button visible only in selection mode. */
    public Button confirmButton;
    /** Dialog title text. */
    public String title;

    /**
     * Activity lifecycle entry point.
     * <p>
     * Configures window appearance, obtains references to views, optionally reads
     * coordinates from the Intent extras and initializes the {@link MapView}.
     * </p>
     *
     * Preconditions:
     * <ul>
     *   <li>The layout resource {@code R.layout.my_location_dialog} must contain views with the
     *       following IDs: {@code R.id.buttonConfirm}, {@code R.id.mapView} and {@code R.id.frameLayoutDialog}.</li>
     * </ul>
     *
     * Side effects:
     * <ul>
     *   <li>Modifies {@code saveLatitude}, {@code saveLongitude} and {@code isDefaultLocation} if extras are provided.</li>
     *   <li>Hides the confirm button if coordinates were provided (view-only mode).</li>
     * </ul>
     *
     * @param bundle saved instance state bundle (may be null)
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        mBundle = bundle;
        setContentView(R.layout.my_location_dialog);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));
        getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        context = this;
        confirmButton = (Button) findViewById(R.id.buttonConfirm);
        mapView = (MapView) findViewById(R.id.mapView);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayoutDialog);
        title = context.getResources().getString(R.string.my_location);
        if (getIntent().hasExtra("latitude") && getIntent().hasExtra("longitude") && getIntent().getDoubleExtra("longitude", 0) != 0) {
            saveLatitude = getIntent().getDoubleExtra("latitude", 0);
            saveLongitude = getIntent().getDoubleExtra("longitude", 0);
            isDefaultLocation = false;
            confirmButton.setVisibility(View.GONE);
            title = context.getResources().getString(R.string.app_name);
        }
        setupMap();
        confirmButton.setOnClickListener(new LocationConfirmListener(this));
    }

    /**
     * Initializes and starts the {@link MapView}.
     * <p>
     * Forwards the saved state to the map view, resumes it and requests the map
     * asynchronously with a {@link LocationMapCallback}. Must be called on the main thread.
     * </p>
     */
    private void setupMap() {
        mapView.onCreate(mBundle);
        mapView.onResume();
        mapView.getMapAsync(new LocationMapCallback(this));
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

}
