/*
 * Reads the delete reply as JSON. A "success" result in any letter case shows the server message
 * on a success screen and removes the row from the adapter's list; any other result shows the
 * message on an error screen. A body without a "result" key does nothing.
 */
package app.ui.reservation.adapters;

import android.content.Intent;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.result.ErrorDialog;
import com.evtazo.shoot.dialog.result.SuccessDialog;

import org.json.JSONObject;

public class ReservationDeleteResponseListener implements ApiRequester.ResponseCallback {

    public final ReservationListAdapter adapter;

    public final int position;

    public ReservationDeleteResponseListener(final ReservationListAdapter adapter,
                                             final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if (object.has("result")) {
                String result = object.getString("result");
                // If "result" is present but "message" is not, getString throws, so no screen is
                // shown and the row stays.
                String message = object.getString("message");

                if (result.equalsIgnoreCase("success")) {

                    Intent intent = new Intent(adapter.context, SuccessDialog.class);

                    intent.putExtra("text", message);

                    adapter.context.startActivity(intent);

                    // Removing from the backing list does not redraw the list by itself;
                    // notifyDataSetChanged below does that.
                    adapter.reservations.remove(position);

                    adapter.notifyDataSetChanged();

                } else {
                    Intent intent = new Intent(adapter.context, ErrorDialog.class);

                    intent.putExtra("text", message);

                    adapter.context.startActivity(intent);
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onError(String response) {

    }
}
