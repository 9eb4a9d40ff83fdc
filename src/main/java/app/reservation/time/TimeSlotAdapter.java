/*
 * Lists time slots, each with a checkbox, and lets the user pick one by tapping its row. The
 * choice is kept only as selectedPosition. A tap stores the row's position and calls
 * notifyDataSetChanged, so every visible row rebinds and only the row at that position shows as
 * checked.
 */
package app.reservation.time;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtazo.shoot.R;

import java.util.List;

public class TimeSlotAdapter extends ArrayAdapter<TimeSlot> {
    public Context context;
    /**
     * 10000 stands for no selection: no row is checked before the first tap, as long as the list
     * holds no more than 10000 slots.
     */
    public int selectedPosition = 10000;

    public TimeSlotAdapter(@NonNull Context c, int resource, @NonNull List<TimeSlot> objects) {
        super(c, resource, objects);
        context = c;
        SharedPreferences shared = c.getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Read through ArrayAdapter, so slots come from the list given to the constructor.
        TimeSlot timeSlot = getItem(position);
        ViewHolder holder = null;
        View view = convertView;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            view = mInflater.inflate(R.layout.time_reservation_row_item, null);
            // well set up the ViewHolder
            holder = new ViewHolder();

            holder.toTimeView = (TextView) view.findViewById(R.id.textViewToTime);
            holder.fromTimeView = (TextView) view.findViewById(R.id.textViewFromTime);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBoxSelect);

            // store the holder with the view.
            view.setTag(holder);

        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = (ViewHolder) view.getTag();
        }
        holder.fromTimeView.setText(timeSlot.fromTime);
        holder.toTimeView.setText(timeSlot.toTime);
        // Set on every bind because a recycled row still carries the checkbox state of the slot it
        // showed before; with selectedPosition 2, only row 2 is checked.
        holder.checkBox.setChecked(selectedPosition == position ? true : false);

        // A tap that the checkbox takes itself does not reach this row listener, so it does not
        // change selectedPosition.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row again only reassigns the same value, so the row stays
                // selected.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public class ViewHolder {
        public TextView toTimeView;
        public TextView fromTimeView;
        public CheckBox checkBox;
    }
}
