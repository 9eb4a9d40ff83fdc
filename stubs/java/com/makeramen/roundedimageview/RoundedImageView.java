// Stand-in for the rounded-corner image view: a plain ImageView usable in layouts.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
