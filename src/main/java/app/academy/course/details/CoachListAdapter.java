/*
 * Shows each coach as one row whose single text view holds the coach's name followed by the job in
 * parentheses. The adapter keeps the caller's list itself rather than a copy, so getCount and
 * getView reflect coaches added to that list later. getItem and getItemId are overridden to return
 * null and 0 for every position, so callers must read coaches directly to get a coach.
 */
package app.academy.course.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.academy.course.CoachInfo;
import app.dialog.loading.LoadingDialog;

import com.evtazo.shoot.R;

import java.util.ArrayList;

public class CoachListAdapter extends ArrayAdapter {
    public Context context;
    public ArrayList<CoachInfo> coaches = null;
    public int layoutId;
    public CoachListAdapter(@NonNull Context c, int resource, @NonNull ArrayList<CoachInfo> objects) {
        super(c, resource, objects);
        context = c;
        // Stored by reference, not copied; the response handler that builds this adapter passes
        // the dialog's own coaches list.
        coaches = objects;
        layoutId = resource;
        SharedPreferences shared = c.getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        Dialog progressDialog = new LoadingDialog(context);
        shared = context.getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        editor = shared.edit();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public Object getItem(int i) {
        // Returns null for any position; the coach for a row is taken from coaches inside getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return coaches.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CoachInfo coach = coaches.get(position);
        ViewHolder holder = null;
        View view = convertView;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Only a fresh row needs inflating and its name view looked up; a recycled row brings its
        // holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = new View(context);

            view = mInflater.inflate(layoutId, null);
            // well set up the ViewHolder

            holder.nameView = (TextView) view.findViewById(R.id.textViewTitle);

            // store the holder with the view.
            view.setTag(holder);

        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = (ViewHolder) view.getTag();
        }

        // Any exception while setting the text is swallowed, and the row is still returned.
        try {
            // No space goes before the parenthesis: name "Coach" and job "Trainer" give
            // "Coach(Trainer)", and the empty defaults give "()".
            holder.nameView.setText(coach.coachName + "(" + coach.job + ")");
        } catch (Exception e) {

        }
        return view;
    }

    public class ViewHolder {
        public TextView nameView;
    }
}
