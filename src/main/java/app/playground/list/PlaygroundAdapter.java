/*
 * Binds playground records to list rows and narrows them with a text search. The adapter keeps two
 * copies of the given list: allItems is only read, while filteredItems is what getCount, getItem
 * and getView use, so filterPlaygrounds replaces filteredItems and tells the list to redraw. Each
 * row shows the name, the place, a Picasso image and only the size labels found in the record's
 * size string, and tapping a row opens CheckPlaygroundDialog with that record.
 */
package app.playground.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.check.CheckPlaygroundDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import app.dialog.loading.LoadingDialog;
import app.fonts.FontHelper;
import app.prefs.PreferencesStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlaygroundAdapter extends ArrayAdapter {

    public Context context;
    /**
     * Replaced by the constructor's layout id; every row is inflated from it.
     */
    public int layoutResId = 1;
    public PreferencesStore preferences;
    /**
     * Own copy of the constructor's list, so later changes to the caller's list are not seen here.
     */
    public ArrayList<Playground> allItems = null;
    /**
     * Every read goes through this list; ArrayAdapter's own list is not used for counting or
     * binding.
     */
    public ArrayList<Playground> filteredItems = null;

    public PlaygroundAdapter(Context context, int layoutResourceId, List objects){
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResId = layoutResourceId;
        // Copies, not the list itself, so filtering never changes the caller's data or the
        // superclass's list.
        allItems = new ArrayList<Playground>(objects);
        filteredItems = new ArrayList<Playground>(objects);
        preferences = new PreferencesStore(context);
        Dialog mloadingDialog = new LoadingDialog(context);
        context.getSharedPreferences("ShootShared", Context.MODE_PRIVATE).edit();
        mloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences.getMainUrl();
        preferences.getMainUrl();
    }


    @Override
    public Object getItem(int position) {
        // Positions index filteredItems, so they follow the filtered order, not the original one.
        return filteredItems.get(position);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        try {
            final Playground playground = (Playground) filteredItems.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                // Inflated with no parent, so the root's layout parameters from XML are not
                // applied; the list view assigns its own.
                convertView = inflater.inflate(layoutResId, null);

                // Child views are looked up once per inflated row and kept in the holder stored as
                // the view's tag, so recycled rows skip findViewById.
                viewHolder = new ViewHolder();

                viewHolder.size5Text = (TextView) convertView.findViewById(R.id.textViewSize5);
                viewHolder.size6Text = (TextView) convertView.findViewById(R.id.textViewSize6);
                viewHolder.size7Text = (TextView) convertView.findViewById(R.id.textViewSize7);
                viewHolder.size8Text = (TextView) convertView.findViewById(R.id.textViewSize8);
                viewHolder.size9Text = (TextView) convertView.findViewById(R.id.textViewSize9);
                viewHolder.size10Text = (TextView) convertView.findViewById(R.id.textViewSize10);
                viewHolder.size11Text = (TextView) convertView.findViewById(R.id.textViewSize11);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.textViewName);
                Button buttonBookNow = (Button) convertView.findViewById(R.id.buttonBookNow);

                viewHolder.placeText = (TextView) convertView.findViewById(R.id.textViewPlace);
                viewHolder.imageView = (RoundedImageView) convertView.findViewById(R.id.imageViewPlay);
                // Applied only when a row is created; recycled rows keep the font they already
                // have.
                FontHelper.applyFont(context,viewHolder.nameText);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameText.setText(playground.name);
            viewHolder.placeText.setText(playground.placeName);

            // A new listener is set on every bind so the click opens the playground now shown in
            // this row, not the one the view was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,CheckPlaygroundDialog.class);
                    intent.putExtra("playgroundObject", playground);
                    // Needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


            // Placeholder and error images are both the app logo, so the image view is never left
            // showing a previous row's picture while loading, after a failed load or without a URL.
            Picasso.with(context).load(playground.imageUrl.isEmpty() ? null : playground.imageUrl)
                    .placeholder(R.drawable.shoot_logo)
                    .error(R.drawable.shoot_logo)
                    .into(viewHolder.imageView);

            // show only the sizes listed in the playground's comma-separated size list
            if (playground.sizeId.contains(",5")) {
                // A size needs a comma before it to match: sizeId "5,7,10" hides size 5, since it
                // has no ",5", and shows 7 and 10. Every branch sets visibility explicitly,
                // because a recycled row still carries the previous row's settings.
                viewHolder.size5Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size5Text.setVisibility(View.GONE);
            }

            if (playground.sizeId.contains(",6")) {
                viewHolder.size6Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size6Text.setVisibility(View.GONE);
            }

            if (playground.sizeId.contains(",7")) {
                viewHolder.size7Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size7Text.setVisibility(View.GONE);
            }

            if (playground.sizeId.contains(",8")) {
                viewHolder.size8Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size8Text.setVisibility(View.GONE);
            }

            if (playground.sizeId.contains(",9")) {
                viewHolder.size9Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size9Text.setVisibility(View.GONE);
            }

            if (playground.sizeId.contains(",10")) {
                viewHolder.size10Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size10Text.setVisibility(View.GONE);
            }

            if (playground.sizeId.contains(",11")) {
                viewHolder.size11Text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.size11Text.setVisibility(View.GONE);
            }

        } catch (Exception e){}
        // Any exception above, such as a null imageUrl or sizeId, is dropped and the row is
        // returned as bound so far; if it happens before inflation, the null convertView is
        // returned.
        return convertView;
    }

    /**
     * Holds the looked-up child views of one inflated row; the seven size labels stand for sizes 5
     * through 11.
     */
    public class ViewHolder {
        public TextView size5Text;
        public TextView size6Text;
        public TextView size7Text;
        public TextView size8Text;
        public TextView size9Text;
        public TextView size10Text;
        public TextView size11Text;
        public TextView nameText;
        public TextView placeText;
        public RoundedImageView imageView;
    }


    /**
     * Case-insensitive substring search over name, owner id, place and phone; an empty query
     * restores the full list. A null searchFilter throws before filteredItems is replaced.
     */
    public void filterPlaygrounds(String searchFilter) {
        // Lowercased with the default locale, like each field it is compared with, so the match
        // ignores case.
        String filterQuery = searchFilter.toLowerCase(Locale.getDefault());
        // A new list is made before filling; getView sees its contents once notifyDataSetChanged
        // runs.
        filteredItems = new ArrayList<Playground>();
        if (filterQuery.length() == 0 && filterQuery.length() == 0) {
            filteredItems.addAll(allItems);
        } else {
            ArrayList<Playground> list = new ArrayList<Playground>();
            for (Playground s : this.allItems) {
                // Each field gets +"" so a null field becomes the text "null" instead of throwing.
                // Example: query "park" keeps a record named "Central PARK" and one whose place
                // contains "Park".
                if ((s.name+"").toLowerCase(Locale.getDefault()).contains(filterQuery)
                        || (s.ownerId+"").toLowerCase(Locale.getDefault()).contains(filterQuery)
                        || (s.placeName+"").toLowerCase(Locale.getDefault()).contains(filterQuery)
                        || (s.phone+"").toLowerCase(Locale.getDefault()).contains(filterQuery)) {
                    list.add(s);
                }
            }

            if(list.size()!=0) {
                filteredItems.addAll(list);
            }
        }
        // Makes the list view call getCount and getView again against the new filteredItems.
        notifyDataSetChanged();
    }
}
