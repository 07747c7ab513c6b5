/*
 * Animates a view's height open or shut over 500 ms by rewriting its layout height on each frame
 * and requesting layout. Expand first measures the content's natural height; collapse starts from
 * the last measured height and hides the view at the end.
 */
package com.oblera.domain.messaging.ui.utils.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpanderAnimation {

    private static final int DURATION_MILLIS = 500;

    public static void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to find the wrapped content
        // height; the parent must be a View that is already laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts at 1 px before becoming visible, so the view appears almost closed rather than at
        // full size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With a 200 px target, time 0.25 gives 50 px; the last frame switches to
                // WRAP_CONTENT so later content changes still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(DURATION_MILLIS);
        v.startAnimation(animation);
    }

    public static void collapse(final View v) {
        // Uses the height from the last measure pass, so the view should already have been laid
        // out.
        final int initialHeight = v.getMeasuredHeight();

        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // At the end the view is hidden rather than set to 0, and its layout height keeps
                // the last shrunken value; expand later overwrites it.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(DURATION_MILLIS);
        v.startAnimation(animation);
    }
}
