package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives a text view the framework's sans-serif face, keeping the bold or italic style it has.
 */
public class FontHelper {

    public static void applyFont(Context context, TextView textView) {
        Typeface current = textView.getTypeface();
        int style = current == null ? Typeface.NORMAL : current.getStyle();
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
    }
}
