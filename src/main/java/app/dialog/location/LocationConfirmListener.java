/*
 * Confirms the spot picked on the location map. It reverse-geocodes the marker position into a
 * readable address and returns the coordinates and address to the dialog's caller, then finishes.
 * A failed lookup shows a no-connection toast and leaves the dialog open.
 */
package app.dialog.location;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.Toast;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class LocationConfirmListener implements View.OnClickListener {

    public final LocationDialog dialog;

    public LocationConfirmListener(LocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        LatLng geopoint = dialog.marker.getPosition();

        try {
            // Asks for at most one address for the marker point; any exception from the lookup
            // falls to the catch below.
            List<Address> addresses = new Geocoder(dialog.context, Locale.getDefault())
                    .getFromLocation(geopoint.latitude, geopoint.longitude, 1);

            // With no address found, nothing happens and the dialog stays open.
            if (!addresses.isEmpty() && addresses.size() > 0){

                // Build "locality, admin area, country" from the parts that are present
                String address;
                String locality = addresses.get(0).getLocality();
                if (locality != null
                        && !locality.equalsIgnoreCase("null")
                        && !locality.equalsIgnoreCase("")) {
                    address = locality + ", ";
                } else {
                    address = "";
                }
                String adminArea = addresses.get(0).getAdminArea();
                if (adminArea != null
                        && !adminArea.equalsIgnoreCase("null")
                        && !adminArea.equalsIgnoreCase("")) {
                    address = address + adminArea + ", ";
                }
                String countryName = addresses.get(0).getCountryName();
                // Each part is skipped when it is null, empty or the text "null" in any case. For
                // example, locality Amman, no admin area and country Jordan give "Amman, Jordan";
                // with no country, "Amman, " keeps its trailing comma.
                String fullAddress = countryName != null
                        && !countryName.equalsIgnoreCase("null")
                        && !countryName.equalsIgnoreCase("")
                        ? address + countryName : address;

                Intent intent = new Intent();
                // The coordinates go out as strings under the keys latitude and longtitude, so
                // readers must use these exact keys.
                intent.putExtra("latitude",""+dialog.marker.getPosition().latitude);
                intent.putExtra("longtitude",""+dialog.marker.getPosition().longitude);
                intent.putExtra("address", fullAddress);

                // The dialog's defaultZoom field serves as the result code.
                dialog.setResult(dialog.defaultZoom, intent);

                dialog.finish();
            }
        } catch (Exception e) {
            Toast.makeText(dialog.context, dialog.context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        }
    }
}
