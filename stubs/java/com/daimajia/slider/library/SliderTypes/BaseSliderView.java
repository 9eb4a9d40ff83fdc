// Stand-in for the slider's slide: holds the image URL, placeholder, scale type and image loader,
// and makes the view the slider shows.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public abstract class BaseSliderView {

    /** How the image fills the slide. */
    public enum ScaleType {
        Fit(ImageView.ScaleType.FIT_XY);

        public final ImageView.ScaleType scaleType;

        ScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    protected final Context context;
    private String url;
    private int emptyPlaceHolderResId;
    private ScaleType scaleType = ScaleType.Fit;
    private Picasso picasso;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** The image URL. */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    /** Placeholder drawable resource shown until the image arrives. */
    public BaseSliderView empty(int resId) {
        emptyPlaceHolderResId = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    /** The loader that fetches the image. */
    public void setPicasso(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Makes the slide's view. */
    public abstract View getView();

    /** Shows this slide's image in the view, through the loader. */
    protected void bindEventAndShow(ImageView imageView) {
        imageView.setScaleType(scaleType.scaleType);
        picasso.load(url).placeholder(emptyPlaceHolderResId).into(imageView);
    }
}
