/*
 * Binds academies to list rows and narrows them with a search string. The constructor keeps two
 * copies of the given list: allAcademies holds the full set, and filteredAcademies is what
 * getCount, getItem and getView read. filterAcademies rebuilds filteredAcademies from allAcademies
 * and calls notifyDataSetChanged so the list redraws. Each row shows the name, the place name and
 * an image loaded with Picasso. Tapping a row starts CheckAcademyDialog with that academy as an
 * extra.
 */
package app.home.academy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.fonts.FontHelper;
import app.prefs.PreferencesStore;
import app.dialog.loading.LoadingDialog;
import com.squareup.picasso.Picasso;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckAcademyDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AcademyAdapter extends ArrayAdapter {

    public Context context;

    /**
     * allAcademies is not changed after construction. filteredAcademies is replaced on every
     * filter call.
     */
    public ArrayList<Academy> allAcademies = null,
            filteredAcademies = null;

    public PreferencesStore session;

    /**
     * Overwritten by the constructor with the layout id it receives, which getView inflates for
     * each new row.
     */
    public int layoutResId = 1;

    /**
     * The raw list is copied without element checks, so every element must be an Academy or the
     * reads in getView will fail.
     */
    public AcademyAdapter(Context context, int layoutResourceId, List resultList)
    {
        super(context, layoutResourceId, resultList);

        this.context = context;
        this.layoutResId = layoutResourceId;

        // Copies, so later changes to resultList do not change what this adapter shows.
        this.filteredAcademies = new ArrayList<Academy>(resultList);
        this.allAcademies = new ArrayList<Academy>(resultList);

        session = new PreferencesStore(context);

        Dialog dialog = new LoadingDialog(context);
        SharedPreferences preferences = context.getSharedPreferences("ShootShared", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        session.getMainUrl();
        session.getMainUrl();
    }

    /**
     * Lower-cases the query in the default locale and keeps each academy whose name, description
     * or placeName contains it. Example: "Club" becomes "club" and matches a name "Sports CLUB".
     * Because a null field plus "" gives "null", the query "null" matches an academy with a null
     * field.
     */
    public void filterAcademies(String text) {
        text = text.toLowerCase(Locale.getDefault());

        filteredAcademies = new ArrayList<>();
        // An empty query restores every academy.
        if (text.length() == 0 && text.length() == 0)
        {
            filteredAcademies = new ArrayList<>(allAcademies);
        }
        else {
            ArrayList<Academy> matchingAcademies = new ArrayList<>();

            for (Academy academy: allAcademies)
            {
                if ((academy.name + "").toLowerCase(Locale.getDefault()).contains(text)
                        || (academy.description + "").toLowerCase(Locale.getDefault()).contains(text)
                        || (academy.placeName + "").toLowerCase(Locale.getDefault()).contains(text)
                        || (academy.placeName + "").toLowerCase(Locale.getDefault()).contains(text) ) {
                    matchingAcademies.add(academy);
                }

            }
            // With no match, filteredAcademies stays empty and the list shows no rows.
            if (matchingAcademies.size() != 0)
                filteredAcademies.addAll(matchingAcademies);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions refer to the visible, filtered rows, not to the list passed to super.
     */
    @Override
    public Object getItem(int position) {
        return filteredAcademies.get(position);
    }

    /**
     * Stored in the row's tag, so a recycled row reuses its looked-up views instead of searching
     * again.
     */
    public class ViewHolder {
        public TextView nameText, placeText;
        public RoundedImageView imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Academy academy = filteredAcademies.get(position);
        LayoutInflater inflater = ((LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (convertView == null) {
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            convertView = inflater.inflate(layoutResId, null);

            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.textViewName);
            Button bookingButton = (Button) convertView.findViewById(R.id.buttonBookNow);
            holder.placeText = (TextView) convertView.findViewById(R.id.textViewPlace);
            holder.imageView = (RoundedImageView) convertView.findViewById(R.id.imageViewPlay);

            ((FontHelper) null).applyFont(context, holder.nameText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // An exception in any binding step skips the rest, and the row is returned with whatever
        // was already set.
        try {
            holder.nameText.setText(academy.name);
            holder.placeText.setText(academy.placeName);

            // Set on every bind, not only on creation, because a recycled row must open the
            // academy now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CheckAcademyDialog.class);
                    intent.putExtra("academyObject", academy);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            // An empty imageUrl becomes a null path, which makes Picasso show the placeholder. A
            // failed load shows the same logo.
            Picasso.with(context).load(academy.imageUrl.isEmpty() ? null : academy.imageUrl)
                    .placeholder(R.drawable.shoot_logo)
                    .error(R.drawable.shoot_logo)
                    .into(holder.imageView);
        } catch (Exception ex) {}

        return convertView;
    }

    /**
     * Counts the filtered rows, so it matches what getItem and getView can index.
     */
    @Override
    public int getCount() {
        return filteredAcademies.size();
    }
}
