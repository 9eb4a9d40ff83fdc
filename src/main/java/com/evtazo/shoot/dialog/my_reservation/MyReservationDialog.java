/*
 * Shows the user's reservations in a list. onCreate wires the views and calls loadReservations,
 * which posts the user id stored in PreferencesStore to the reservations endpoint through
 * ApiRequester. The success callback passes the raw JSON to parseReservations. That method turns
 * each array element into a Reservation and appends it to the shared reservations field. It then
 * either binds a new ReservationListAdapter or clears the list and shows the empty-state text.
 * loadReservations replaces the list before each request, so calling it again through
 * reloadReservations refreshes the screen without duplicating rows.
 */
package com.evtazo.shoot.dialog.my_reservation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.reservation.adapters.ReservationActionClickListener;
import app.ui.reservation.adapters.ReservationListAdapter;
import app.ui.reservation.adapters.Reservation;
import app.network.ApiRequester;
import app.prefs.PreferencesStore;
import app.network.ApiEndpoints;
import app.util.FormFields;

import com.evtazo.shoot.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyReservationDialog extends Activity {
    public Context context;
    public ArrayList<Reservation> reservations;
    public ReservationListAdapter reservationAdapter;
    public PreferencesStore userSession;
    public ListView reservationList;
    public TextView noItemText;
    public String tag = "MyReservationDialog";
    public ApiRequester requestManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_reservation_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_color)));

        // The activity is kept as context because parseReservations is static and builds the
        // adapter from dialog.context.
        context = this;
        requestManager = new ApiRequester(MyReservationDialog.this);
        userSession = new PreferencesStore(context);
        reservationList = findViewById(R.id.listViewMyReservation);
        noItemText = findViewById(R.id.textViewNoItemFound);
        TextView textViewTitle = findViewById(R.id.textViewTitle);

        loadReservations();
        noItemText.setOnClickListener(new ReservationActionClickListener(MyReservationDialog.this));

    }

    /**
     * Static entry for callers that hold a dialog reference; it only delegates to loadReservations
     * on that instance.
     */
    public static void reloadReservations(MyReservationDialog dialog) {
        dialog.loadReservations();
    }

    public final void loadReservations() {
        // A new list is created before every request, so parseReservations always appends into an
        // empty list.
        reservations = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // An empty stored id is sent as "0": getId() returning "" puts id=0, while any other value
        // is sent unchanged.
        StringBuilder builder = FormFields.putParam(params,ApiEndpoints.idKey, userSession.getId().equalsIgnoreCase("")? "0" : userSession.getId());
        // The request URL is the builder returned by putParam, followed by the main URL and the
        // reservations path.
        String getReservationsURL = builder.append(userSession.getMainUrl()).append(ApiEndpoints.myReservationsUrl).toString();
        // The request is tagged "MyReservationDialog". Only a success response is acted on, and it
        // is parsed against this instance.
        requestManager.requestWithDialog(getReservationsURL, params, new ApiRequester.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                parseReservations(MyReservationDialog.this, response);
            }

            @Override
            public void onError(String errorMessage) {

            }


        }, tag);
    }

    /**
     * Static method that works entirely through the dialog's fields. Each key is copied only when
     * present, so an absent key leaves that Reservation field at its default.
     */
    public static void parseReservations(MyReservationDialog dialog, String reservationsResult) {
        try {
            JSONArray jsonResponse = new JSONArray(reservationsResult);
            for (int i = 0; i < jsonResponse.length(); i++) {
                JSONObject reservationObject = jsonResponse.getJSONObject(i);
                Reservation userReservation = new Reservation();

                if (reservationObject.has("time_id"))
                    userReservation.timeID = reservationObject.getString("time_id");

                if (reservationObject.has("reservation_id"))
                    userReservation.reservationID = reservationObject.getString("reservation_id");

                if (reservationObject.has("from_time"))
                    userReservation.startTime = reservationObject.getString("from_time");

                if (reservationObject.has("to_time"))
                    userReservation.endTime = reservationObject.getString("to_time");

                if (reservationObject.has("date"))
                    userReservation.date = reservationObject.getString("date");

                if (reservationObject.has("playground_size"))
                    userReservation.playgroundSize = reservationObject.getString("playground_size");

                // Picks the localized name. A language equal to arabicLanguage, ignoring case,
                // reads name_ar; any other language reads name_en.
                String nameKey = "name_en";
                if (dialog.userSession.getLanguage().equalsIgnoreCase(ApiEndpoints.arabicLanguage))
                    nameKey = "name_ar";

                if (reservationObject.has(nameKey))
                    userReservation.name = reservationObject.getString(nameKey);

                if (reservationObject.has("playgrounds_id"))
                    reservationObject.getString("playgrounds_id");

                if (reservationObject.has("phone"))
                    userReservation.phone = reservationObject.getString("phone");

                if (reservationObject.has("place_name"))
                    userReservation.placeName = reservationObject.getString("place_name");

                if (reservationObject.has("location"))
                    userReservation.location = reservationObject.getString("location");

                // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false".
                if (reservationObject.has("canCancel"))
                    userReservation.canCancel = reservationObject.getBoolean("canCancel");

                dialog.reservations.add(userReservation);

            }
            // Example: a response of "[]" adds no rows, sets a null adapter and makes the no-item
            // text visible; one or more elements bind a new adapter and hide it.
            if (jsonResponse.length() != 0) {
                dialog.reservationAdapter = new ReservationListAdapter(dialog.context, R.layout.my_reservation_row_item, dialog.reservations);
                dialog.reservationList.setAdapter(dialog.reservationAdapter);
                dialog.noItemText.setVisibility(View.GONE);
            } else {
                dialog.reservationList.setAdapter(null);
                dialog.noItemText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {

        }
    }

}
