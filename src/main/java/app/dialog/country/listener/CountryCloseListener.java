/*
 * Closes the country dialog on click without saving anything: it sets the dialog's result to its
 * limit field, then finishes the dialog.
 */
package app.dialog.country.listener;

import android.view.View;

import com.evtazo.shoot.dialog.country.CountryDialog;

public class CountryCloseListener implements View.OnClickListener {

    public final CountryDialog dialog;

    public CountryCloseListener(CountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.setResult(dialog.limit);

        dialog.finish();
    }
}
