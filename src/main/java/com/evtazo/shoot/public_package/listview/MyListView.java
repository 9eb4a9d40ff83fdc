/*
 * Makes a ListView measure itself to the full height of all its rows instead of a scrolling
 * viewport.
 */
package com.evtazo.shoot.public_package.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
}

@Override
public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec's size bits hold, lets
    // ListView report its whole content height.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
}
}
