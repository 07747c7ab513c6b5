/*
 * Map view that clips everything it draws to a rectangle with rounded top corners. The clip
 * rectangle is refreshed to the view's size on each layout and applied around the child drawing in
 * dispatchDraw.
 */
package com.oblera.domain.messaging.ui.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.MapView;
import com.oblera.domain.messaging.ui.R;

public class RoundedMapView extends MapView {

    /**
     * Corner radius in pixels, read from a dimension resource by the attribute-taking constructor
     * that XML inflation uses.
     */
    private float cornerRadius;
    private RectF rectF = new RectF();

    public RoundedMapView(Context context) {
        super(context);
    }

    public RoundedMapView(Context context, AttributeSet attr) {
        super(context, attr);
        cornerRadius = context.getResources().getDimension(R.dimen.mc_small_rounded_corner_image);
    }

    public RoundedMapView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by densityDpi over 160: 10 dp on a 480 dpi screen gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Kept in a field so each draw uses the bounds from the latest layout.
        rectF.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final Path path = new Path();
        // The save count lets restoreToCount drop the clip after the children draw, so it does not
        // carry over into later drawing on this canvas.
        final int saveCount = canvas.save();
        float[] cornerRadii = new float[]{
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f
        };

        // Only the top-left and top-right corners are rounded
        cornerRadii[0] = cornerRadius;
        // addRoundRect reads the radii as x,y pairs that start at the top-left and go clockwise,
        // so indices 0 to 3 cover the top two corners and indices 4 to 7 stay 0.
        cornerRadii[1] = cornerRadius;
        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;

        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
