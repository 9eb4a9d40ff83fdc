// Stand-in for the slider's slide: holds the image URL, placeholder, scale type and image loader,
// and makes the view the slider shows.
package c.b.a.a.i;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public abstract class c_2 {

    /** How the image fills the slide. */
    public enum c_3 {
        Fit(ImageView.ScaleType.FIT_XY);

        public final ImageView.ScaleType scaleType;

        c_3(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    public final Context context;
    /** The image URL. */
    public String c_4;
    /** Placeholder drawable resource shown until the image arrives. */
    public int b;
    public c_3 g = c_3.Fit;
    /** The loader that fetches the image. */
    public Picasso f;

    public c_2(Context context) {
        this.context = context;
    }

    /** Makes the slide's view. */
    public abstract View a();

    /** Shows this slide's image in the view, through the loader. */
    protected void bindImage(ImageView imageView) {
        imageView.setScaleType(g.scaleType);
        f.load(c_4).placeholder(b).into(imageView);
    }
}
