/*
 * Reloads the reservation list through the reservation dialog's static reload method whenever the
 * attached view is clicked.
 */
package app.ui.reservation.adapters;

import android.view.View;

import com.evtazo.shoot.dialog.my_reservation.MyReservationDialog;

public class ReservationActionClickListener implements View.OnClickListener {

    public final MyReservationDialog dialog;

    public ReservationActionClickListener(final MyReservationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MyReservationDialog.reloadReservations(dialog);
    }
}
