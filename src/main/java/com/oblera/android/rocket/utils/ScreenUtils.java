package com.oblera.android.rocket.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;

public class ScreenUtils {

  private ScreenUtils() {
    //Utility class
  }

  public static int dpToPixel(DisplayMetrics displayMetrics, float dpSize) {
    // 160 dpi is the baseline density. 24dp at 480 dpi gives 72px, with any fraction truncated.
    return (int) (dpSize * (displayMetrics.densityDpi / 160f));
  }

  /**
   * Get the {@link Point} which represents the screen dimensions
   *
   * @param activity The current activity
   * @return {@link Point}
   */
  private static Point getScreenSize(Activity activity) {
    Display display = activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    return size;
  }

  public static Point calculateMainImageDimensions(Activity activity) {

    //Calculate the places where the height of the image could be modified: bottom sheet and title
    TextView textView = new TextView(activity);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        activity.getResources().getDimension(R.dimen.detail_product_title_text_size));
    textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    Point size = getScreenSize(activity);

    //Get the height of the SoftKeys bar
    int navigationBarHeight = 0;
    // Looks up the platform's navigation bar dimen by name. When it is not found the id is 0 and
    // nothing is subtracted.
    int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId > 0) {
      navigationBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
    }

    //We calculate the right height taking in consideration different parts that will be shown always in detail
    size.y = size.y
      - RocketApplication.getResourcesStatic().getDimensionPixelSize(R.dimen.detail_product_bottom_sheet_peek_buyer)
      - RocketApplication.getResourcesStatic().getDimensionPixelSize(R.dimen.detail_product_title_margin_top)
      - RocketApplication.getResourcesStatic().getDimensionPixelSize(R.dimen.detail_product_category_margin_top)
      - textView.getMeasuredHeight() * 3
      - navigationBarHeight;

    return size;
  }

  public static void setViewAspectRatio(View view, int x, int y, Activity activity) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.width = getScreenSize(activity).x;
    // Keeps the x:y ratio from the full screen width. 16:9 at 1080px gives 607px, and x must not
    // be 0.
    params.height = params.width * y / x;
    view.setLayoutParams(params);
  }
}
