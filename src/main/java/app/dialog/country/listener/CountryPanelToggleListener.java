/*
 * Selects Kuwait by showing its check and hiding Jordan's, which is the state the save listener
 * reads as Kuwait.
 */
package app.dialog.country.listener;

import android.view.View;

import com.evtazo.shoot.dialog.country.CountryDialog;

public class CountryPanelToggleListener implements View.OnClickListener {

    public final CountryDialog dialog;

    public CountryPanelToggleListener(CountryDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.kuwaitCheck.setVisibility(View.VISIBLE);
        dialog.jordanCheck.setVisibility(View.GONE);
    }
}
