/*
 * Selects Jordan by showing its check and hiding Kuwait's. The save listener reads kuwaitCheck
 * visibility, so Jordan is chosen while that check is hidden.
 */
package app.dialog.country.listener;

import android.view.View;

import com.evtazo.shoot.dialog.country.CountryDialog;

public class CountryPanelToggleBackListener implements View.OnClickListener {

    public final CountryDialog dialog;

    public CountryPanelToggleBackListener(CountryDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.kuwaitCheck.setVisibility(View.GONE);
        dialog.jordanCheck.setVisibility(View.VISIBLE);
    }
}
