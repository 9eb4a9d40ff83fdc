/*
 * Shows list items as titled rows and highlights the one at highlightedPosition with white text on
 * a primary background. Every other row gets dark text on a bordered white background. Rows reuse
 * recycled views through a view holder kept in each view's tag.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtazo.shoot.R;

import java.util.ArrayList;

public class HighlightListAdapter extends ArrayAdapter {

    /**
     * This is the row index drawn highlighted; the starting value of 1000 matches no row unless
     * the list has more than 1000 items.
     */
    public int highlightedPosition = 1000;

    public Context context;
    public ArrayList<ListItem> items;
    public int layoutResId;

    public HighlightListAdapter(Context context, int layoutResId, ArrayList<ListItem> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        context.getSharedPreferences("ShootShared", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItem item = items.get(position);

        // A fresh row is inflated and its title view cached in the tag; a recycled row gets its
        // holder back from the tag.
        HighlightViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new HighlightViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            new View(context);
            convertView = inflater.inflate(layoutResId, null);

            viewHolder.titleView = (TextView)convertView.findViewById(R.id.textViewTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HighlightViewHolder) convertView.getTag();
        }
        try {
            viewHolder.titleView.setText(item.title);

            // Both branches set colour and background because a recycled view keeps the styling of
            // the row it last showed.
            if(this.highlightedPosition == position){
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.titleView.setBackgroundResource(R.drawable.primary_background_with_corner);
            }
            else{
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.titleView.setBackgroundResource(R.drawable.white_background_primary_border_with_corner);
            }
        } catch (Exception e){

        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, whatever the position; getView reads items directly instead.
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public class HighlightViewHolder {
        public TextView titleView;
    }
}
