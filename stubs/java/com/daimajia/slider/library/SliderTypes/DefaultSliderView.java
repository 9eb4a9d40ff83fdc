// Stand-in for the slider's default slide: one image filling the slide.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(context);
        bindEventAndShow(imageView);
        return imageView;
    }
}
