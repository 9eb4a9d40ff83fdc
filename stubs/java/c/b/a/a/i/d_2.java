// Stand-in for the slider's default slide: one image filling the slide.
package c.b.a.a.i;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class d_2 extends c_2 {

    public d_2(Context context) {
        super(context);
    }

    @Override
    public View a() {
        ImageView imageView = new ImageView(context);
        bindImage(imageView);
        return imageView;
    }
}
