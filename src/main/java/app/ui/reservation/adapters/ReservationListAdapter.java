/*
 * Turns each reservation into a list row showing times, a title with the playground size, date,
 * place name and phone. Rows are inflated once and then reused through a view holder stored as the
 * view's tag. Tapping the phone dials the number, and tapping the address opens a map screen when
 * location permission allows. The close icon is shown only for cancellable reservations and asks
 * for confirmation before a delete request is sent with this adapter's request client and session.
 */
package app.ui.reservation.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.FormValidator;

import app.network.ApiRequester;
import app.prefs.PreferencesStore;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.location.LocationDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter class for my reservations.
 */
public class ReservationListAdapter extends ArrayAdapter<Reservation> {

    /**
     * Passed as the tag argument of the delete requests sent from this adapter's rows.
     */
    public String tag = "MyReservationListAdapter";

    public Context context;

    public int layoutResource;

    /**
     * The same list given to ArrayAdapter, which keeps it as its backing data, so removing from it
     * changes what getItem returns.
     */
    public List reservations;

    public ApiRequester requestClient;

    public PreferencesStore session;

    /**
     * Class constructor.
     */
    public ReservationListAdapter(Context context, int layoutResource, List<Reservation> reservations) {
        super(context, layoutResource, reservations);
        this.context = context;
        this.layoutResource = layoutResource;
        this.reservations = reservations;
        // One request client and one preferences store are created per adapter and reused for
        // every row's delete request.
        requestClient = new ApiRequester(context);
        session = new PreferencesStore(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Reservation reservation = getItem(position);

        View view = convertView;

        ReservationViewHolder holder;

        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // child views are looked up once; later calls take the holder from the tag and skip
        // findViewById.
        if (convertView == null) {
            // With a null parent, the layout parameters declared on the row's root element in XML
            // are not applied.
            view = layoutInflaterAndroid.inflate(layoutResource, null);

            holder = new ReservationViewHolder();

            holder.toTimeView = (TextView) view.findViewById(R.id.textViewToTime);
            holder.fromTimeView = (TextView) view.findViewById(R.id.textViewFromTime);
            holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
            holder.dateView = (TextView) view.findViewById(R.id.textViewDate);
            holder.phoneView = (TextView) view.findViewById(R.id.textViewPhone);
            holder.addressView = (TextView) view.findViewById(R.id.textViewAddress);
            holder.closeImage = (CircleImageView) view.findViewById(R.id.imageViewClose);

            view.setTag(holder);

        } else {
            holder = (ReservationViewHolder) view.getTag();
        }

        // Every field is set on each call, because a reused row would otherwise still show the
        // previous reservation's values.
        holder.fromTimeView.setText(reservation.startTime);
        holder.toTimeView.setText(reservation.endTime);
        // The size appears on both sides; for example name Field A with size 5 shows "Field A ( 5
        // * 5 )".
        holder.titleView.setText(reservation.name + " ( " + reservation.playgroundSize + " * " + reservation.playgroundSize + " )");
        holder.dateView.setText(reservation.date);
        holder.addressView.setText(reservation.placeName);
        holder.phoneView.setText(reservation.phone);

        // GONE also removes the close icon from the layout, so rows that cannot be cancelled offer
        // no way to delete.
        holder.closeImage.setVisibility(reservation.canCancel ? View.VISIBLE : View.GONE);

        //handle row click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormValidator.dialNumber(context, reservation.phone);
            }
        });

        // The position captured at bind time goes into the confirmation listener; the No button
        // has no listener and just closes the alert.
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dialog shown when cancel button is selected
                new AlertDialog.Builder(context)
                        .setTitle(context.getResources().getString(R.string.reservation))
                        .setMessage(context.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_entry))
                        .setPositiveButton(android.R.string.yes, new ReservationDeleteConfirmListener(ReservationListAdapter.this, position))
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        holder.addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 permissions are granted at install, so no runtime check is made;
                // otherwise either coarse or fine location permission is enough, and 0 is the
                // granted value.
                if (Build.VERSION.SDK_INT < 23 ||
                        (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 ||
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0)) {
                    // An empty location, or one without a comma, opens nothing; for example
                    // "12.5,45.3" yields latitude 12.5 and longitude 45.3.
                    if (!reservation.location.equalsIgnoreCase("")) {
                        String[] latlng = reservation.location.split(",");
                        if (latlng.length > 1) {
                            double latitude = Double.parseDouble(latlng[0]);
                            double longitude = Double.parseDouble(latlng[1]);
                            Intent intent = new Intent(context, LocationDialog.class);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });

        return view;
    }

    //ViewHolder class to cache the views in a reservation item
    public class ReservationViewHolder {
        public TextView toTimeView;
        public TextView fromTimeView;
        public TextView titleView;
        public TextView dateView;
        public TextView phoneView;
        public TextView addressView;
        public CircleImageView closeImage;
    }
}
