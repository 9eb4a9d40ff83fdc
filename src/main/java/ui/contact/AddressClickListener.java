/*
 * Opens LocationDialog with fixed coordinate extras when the address row is tapped, using the
 * context the fragment stored.
 */
package ui.contact;

import android.content.Intent;
import android.view.View;

import com.evtazo.shoot.dialog.location.LocationDialog;

public class AddressClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public AddressClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, LocationDialog.class);
        // The coordinates go in as double extras, so they must be read back as doubles.
        intent.putExtra("latitude", 32.08144491328531);
        intent.putExtra("longitude", 36.08042115337277);
        fragment.startActivity(intent);
    }
}
