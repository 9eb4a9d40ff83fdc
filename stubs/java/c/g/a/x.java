// Stand-in for the image loader's request: hands on to Picasso's RequestCreator.
package c.g.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class x {

    final RequestCreator creator;
    /** The requested image's size settings. */
    public final Size b;

    x(RequestCreator creator) {
        this.creator = creator;
        this.b = new Size(creator);
    }

    /** Image shown while loading. */
    public x d(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    /** Image shown when loading fails. */
    public x a(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    /** Loads the image into view; callback may be null. */
    public void c(ImageView view, Callback callback) {
        creator.into(view, callback);
    }

    public static class Size {
        final RequestCreator creator;

        Size(RequestCreator creator) {
            this.creator = creator;
        }

        /** Resizes the loaded image to width x height pixels. */
        public Size a(int width, int height) {
            creator.resize(width, height);
            return this;
        }
    }
}
