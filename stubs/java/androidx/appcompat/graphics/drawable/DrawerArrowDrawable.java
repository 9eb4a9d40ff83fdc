// Stand-in for the drawer toggle's arrow drawable: three bars that turn into a back arrow as the
// drawer opens (progress 0 to 1).
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    /**
     * Colour, stroke width and size are fixed here, unlike the library, which reads them from the
     * theme's drawer arrow style.
     */
    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float left = bounds.left + bounds.width() / 6f, right = bounds.right - bounds.width() / 6f;
        float centerY = bounds.exactCenterY(), gap = bounds.height() / 4f;
        // The outer bars shorten and swing to meet the middle bar's left end.
        float outerLeft = left, outerRight = right - (right - left) / 2f * progress;
        canvas.drawLine(left, centerY, right, centerY, paint);
        canvas.drawLine(outerLeft, centerY - gap * (1 - progress), outerRight, centerY - gap, paint);
        canvas.drawLine(outerLeft, centerY + gap * (1 - progress), outerRight, centerY + gap, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
