/*
 * Handles the Yes button of the delete confirmation. It sends the reservation's ID, its time ID
 * and the session language to the delete endpoint and hands the reply to a response listener bound
 * to the same adapter and row.
 */
package app.ui.reservation.adapters;

import android.content.DialogInterface;

import app.network.ApiEndpoints;

import java.util.HashMap;

public class ReservationDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final int position;

    public final ReservationListAdapter adapter;

    public ReservationDeleteConfirmListener(final ReservationListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        HashMap<String, String> params = new HashMap<>();
        params.put(ApiEndpoints.idKey, adapter.getItem(position).reservationID);
        params.put(ApiEndpoints.timeIdKey, adapter.getItem(position).timeID);
        params.put(ApiEndpoints.languageKey, adapter.session.getLanguage());

        String url = adapter.session.getMainUrl() + ApiEndpoints.deleteReservationUrl;

        // The row position is passed on so that the success handler removes the same row it was
        // created for.
        adapter.requestClient.requestWithDialog(url, params, new ReservationDeleteResponseListener(adapter, position), adapter.tag);

    }
}
