// Stand-in for the image loader: hands on to Picasso (com.squareup.picasso.Picasso).
package c.g.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {

    final Picasso picasso;

    t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader for this context (Picasso's shared instance). */
    public static t f(Context context) {
        return new t(Picasso.with(context));
    }

    /** A request for the image at url. */
    public x d(String url) {
        return new x(picasso.load(url));
    }
}
