// Stand-in for com.roughike.bottombar.BottomBarTab (BottomBar is not served here): one tab of the bar, an
// icon with an optional count badge over its title.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
  private final ImageView iconView;
  private final TextView titleView;
  private final TextView badgeView;

  BottomBarTab(Context context, int iconResId, CharSequence title, int badgeBackgroundColor) {
    super(context);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);

    FrameLayout iconFrame = new FrameLayout(context);
    iconView = new ImageView(context);
    if (iconResId != 0) {
      iconView.setImageResource(iconResId);
    }
    iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));

    badgeView = new TextView(context);
    badgeView.setTextColor(0xFFFFFFFF);
    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    badgeView.setGravity(Gravity.CENTER);
    badgeView.setMinWidth(dp(16));
    badgeView.setPadding(dp(3), 0, dp(3), 0);
    GradientDrawable badgeBackground = new GradientDrawable();
    badgeBackground.setColor(badgeBackgroundColor);
    badgeBackground.setCornerRadius(dp(8));
    badgeView.setBackground(badgeBackground);
    badgeView.setVisibility(View.GONE);
    iconFrame.addView(badgeView, new FrameLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
    addView(iconFrame, new LayoutParams(dp(40), dp(28)));

    titleView = new TextView(context);
    titleView.setText(title);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    titleView.setSingleLine(true);
    addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  /** A count of zero or less hides the badge. */
  public void setBadgeCount(int count) {
    // The badge stays visible while its tab is selected, whereas the library by default hides a
    // badge while its tab is active.
    if (count <= 0) {
      badgeView.setVisibility(View.GONE);
    } else {
      badgeView.setText(String.valueOf(count));
      badgeView.setVisibility(View.VISIBLE);
    }
  }

  void setColor(int color) {
    iconView.setColorFilter(color);
    titleView.setTextColor(color);
  }

  private int dp(int value) {
    return Math.round(TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
  }
}
