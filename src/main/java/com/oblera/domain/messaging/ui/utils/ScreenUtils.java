/*
 * Stateless helpers for screen facts and unit conversion. They report device class and orientation
 * from resources, show or hide the soft keyboard, convert dimensions to pixels, and size things as
 * a percentage of the display.
 */
package com.oblera.domain.messaging.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.oblera.domain.messaging.ui.R;

public class ScreenUtils {

    public static ScreenUtils create() {
        return new ScreenUtils();
    }

    public boolean isTablet(Context context) {
        // R.bool.isTablet is resolved through resource qualifiers, so its value comes from
        // whichever resource folder matches the device.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void setSoftKeyboardVisibility(Activity activity, boolean show, @Nullable View targetView) {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                if (show) {
                    // Showing uses targetView as the view that receives input; SHOW_IMPLICIT
                    // requests the keyboard without marking it as an explicit user action.
                    inputMethodManager.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
                } else if (activity.getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            activity.getCurrentFocus().getWindowToken(), 0
                    );
                }
            }
        }
    }

    public int convertResourceToPixels(int resourceId, Context context) {
        // Round-trips through whole dp and truncates twice: 25 px at density 2 gives 12 dp and
        // then 24 px.
        return convertDpToPixels(convertResourceToDp(resourceId, context), context);
    }

    private int convertResourceToDp(int resourceId, Context context) {
        final float pixels = context.getResources().getDimension(resourceId);
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (pixels / density);
    }

    public int convertDpToPixels(float value, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public int getDeviceHeightPercentageInPixels(Context context, int targetPercentage) {
        // Multiplies before dividing so integer division keeps precision: 1920 px at 25 gives 480.
        return (context.getResources().getDisplayMetrics().heightPixels * targetPercentage) / 100;
    }

    public int getDeviceWidthPercentageInPixels(Context context, int targetPercentage) {
        return (context.getResources().getDisplayMetrics().widthPixels * targetPercentage) / 100;
    }
}
