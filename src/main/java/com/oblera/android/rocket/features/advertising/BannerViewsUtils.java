/*
 * Static helpers for the banner views: detaching a view from its parent, building a vertical
 * LinearLayout, making full-width layout params with vertical margins, and checking that a keyword
 * map has entries.
 */
package com.oblera.android.rocket.features.advertising;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Map;

class BannerViewsUtils {

    /**
     * Does nothing for a null view or one without a parent; the parent is cast to ViewGroup.
     */
    static void removeParentView(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    static LinearLayout makeVerticalLinearLayout(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    /**
     * The margin applies to top and bottom only, in pixels; 16 gives 16 above, 16 below and 0 at
     * the sides.
     */
    static LinearLayout.LayoutParams makeLayoutParams(int margin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,margin,0,margin);
        return layoutParams;
    }

    /**
     * False for null or empty, so callers skip adding keywords in both cases.
     */
    static boolean isMapValid(Map<String, String> valuesMap) {
        return valuesMap != null && !valuesMap.isEmpty();
    }

}
