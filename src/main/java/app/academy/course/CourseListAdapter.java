/*
 * Binds a list of academy courses to row views and opens a details screen when a row is tapped.
 * The constructor copies the given list into its own courses list, and getCount, getItem and
 * getView all read that copy, so later changes to the caller's list do not show here. Each row
 * caches its six text views in a ViewHolder stored as the view tag. Binding fills those views from
 * the course and attaches a listener that starts the details activity with the course and the
 * academy as extras.
 */
package app.academy.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog.loading.LoadingDialog;
import app.home.academy.Academy;
import app.prefs.PreferencesStore;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.course.details.AcademyCourseDetailsDialog;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends ArrayAdapter {
    public Context context;
    /**
     * The constructor overwrites this with its resource argument, and new rows are inflated from
     * it.
     */
    public int layoutId = 1;
    public ArrayList<AcademyCourse> courses = null;
    public PreferencesStore preferences;
    /**
     * Academy the courses belong to; every row tap sends it as the academyObject extra.
     */
    public Academy academy;

    public CourseListAdapter(@NonNull Context c, int resource, @NonNull List<AcademyCourse> objects, Academy a) {
        super(c, resource, objects);
        context = c;
        this.layoutId = resource;
        // getCount and getItem are overridden to read this copy, so the list passed to the
        // superclass does not decide what is shown.
        courses = new ArrayList<AcademyCourse>(objects);
        ArrayList<AcademyCourse> backupItems = new ArrayList<AcademyCourse>(objects);
        preferences = new PreferencesStore(context);
        Dialog progressDialog = new LoadingDialog(context);
        SharedPreferences shared = c.getSharedPreferences("ShootShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String mainUrl = preferences.getMainUrl();
        mainUrl = preferences.getMainUrl();
        academy = a;
    }

    @Override
    public Object getItem(int position) {
        // position must be from 0 to getCount() - 1, or get throws IndexOutOfBoundsException.
        return courses.get(position);
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AcademyCourse course = courses.get(position);
        ViewHolder holder = null;
        View view = convertView;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // With a null parent, the layout root's layout parameters are not applied by the
            // inflater.
            view = mInflater.inflate(layoutId, null);
            // well set up the ViewHolder
            holder = new ViewHolder();

            holder.titleView = view.findViewById(R.id.textViewTrainingTitle);
            holder.ageGroupView = view.findViewById(R.id.textViewAgeGroup);
            holder.typeView = view.findViewById(R.id.textViewType);
            holder.periodView = view.findViewById(R.id.textViewTrainingPeriod);
            holder.maximumView = view.findViewById(R.id.textViewMaximum);
            holder.priceView = view.findViewById(R.id.textViewPrice);

            // store the holder with the view.
            view.setTag(holder);

        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = (ViewHolder) view.getTag();
        }
        // Any exception while filling the row is swallowed, and the row is still returned with
        // whatever text was set before the exception.
        try {
            holder.titleView.setText(course.titleAr);
            holder.ageGroupView.setText(course.ageGroup);
            holder.typeView.setText(course.typeAr);
            holder.periodView.setText(course.period);
            holder.maximumView.setText(course.maximum);
            holder.priceView.setText(course.price);

            // A new listener is set on every bind and replaces the one left from the row's earlier
            // position, so a recycled row opens the course it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AcademyCourseDetailsDialog.class);
                    // putExtra only accepts these objects through its Serializable or Parcelable
                    // overloads, so AcademyCourse and Academy must implement one of them.
                    intent.putExtra("academyCourseObject", course);
                    intent.putExtra("academyObject", academy);
                    // This flag lets startActivity succeed even when context is not an Activity,
                    // such as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    public class ViewHolder {
        public TextView titleView;
        public TextView ageGroupView;
        public TextView typeView;
        public TextView periodView;
        public TextView maximumView;
        public TextView priceView;
    }
}
