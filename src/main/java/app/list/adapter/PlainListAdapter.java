/*
 * Shows each ListItem as a row with just its title. The row layout is inflated once per view, and
 * recycled views are reused through a view holder cached in the view's tag. Unlike the highlight
 * adapter, it applies no styling.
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

public class PlainListAdapter extends ArrayAdapter {

    public Context context;
    public ArrayList<ListItem> items;
    public int layoutResId;

    public PlainListAdapter(Context context, int layoutResId, ArrayList<ListItem> items) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        context.getSharedPreferences("ShootShared", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItem item = items.get(position);

        PlainViewHolder viewHolder = null;
        // Only new rows are inflated and looked up; recycled rows take the holder stored when they
        // were first built.
        if (convertView == null) {
            viewHolder = new PlainViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            new View(context);
            convertView = inflater.inflate(layoutResId, null);

            viewHolder.titleView = (TextView)convertView.findViewById(R.id.textViewTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlainViewHolder) convertView.getTag();
        }
        // Any exception while setting the title, such as from a layout without textViewTitle, is
        // swallowed, and the row is returned without text.
        try {
            viewHolder.titleView.setText(item.title);
        } catch (Exception e){

        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // The count follows items directly, so the list length tracks that list, while getItem
        // returns null for every row.
        return items.size();
    }

    public class PlainViewHolder {
        public TextView titleView;
    }
}
