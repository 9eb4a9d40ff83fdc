/*
 * Renders menu rows and highlights the row at selectedIndex. That row shows the item's selected
 * icon, white text on the primary colour and a visible arrow. Every other row shows the normal
 * icon, primary-coloured text on white and no arrow. selectedIndex is read only in getView, so a
 * new value shows only after the rows redraw, for example after notifyDataSetChanged.
 */
package app.home.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtazo.shoot.R;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<MenuItem> {

    public Context context;

    /**
     * Defaults to 0, so the first row is highlighted until this is changed.
     */
    public int selectedIndex = 0;

    public class ViewHolder {
        public TextView titleText;
        public ImageView iconView, arrowView;
    }

    public MenuAdapter(Context context, int layoutResourceId, List<MenuItem> items) {
        super(context, layoutResourceId, items);

        this.context = context;

        SharedPreferences preferences = context.getSharedPreferences("ShootShared", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Items come from the list given to super.
        MenuItem item = getItem(position);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Rows always use home_menu_row_item, whatever layout id the constructor received.
            convertView = inflater.inflate(R.layout.home_menu_row_item, null);

            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.nameText);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconImg);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.imageViewRightImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(item.title);

        // Both branches set the icon, colours and arrow, because a recycled row keeps the previous
        // row's state.
        if (selectedIndex == position) {
            holder.iconView.setImageResource(item.selectedIconRes);

            setRowColors(holder.titleText, convertView, 1, 0);
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setImageResource(item.iconRes);

            setRowColors(holder.titleText, convertView, 0, 1);
            holder.arrowView.setVisibility(View.GONE);
        }



        return convertView;
    }

    /**
     * A flag of 0 picks the primary colour and any other value picks white. Example: (1, 0) gives
     * white text on a primary background.
     */
    public void setRowColors(TextView textView, View convertView, int txtFlag, int bgFlag) {
        textView.setTextColor(txtFlag == 0 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.colorWhite));
        convertView.setBackgroundColor(bgFlag == 0 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.colorWhite));
    }

}
