/*
 * A card that paints itself colorPrimary while pressed or activated and white otherwise, so
 * setActivated(true) keeps it highlighted without being pressed.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.oblera.android.rocket.R;

public class UserPreferenceCategoryCard extends CardView {

    public UserPreferenceCategoryCard(Context context) {
      super(context);
    }

    public UserPreferenceCategoryCard(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public UserPreferenceCategoryCard(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
    }

    @Override protected void drawableStateChanged() {
      // The color is set before super so the card's background already matches the new pressed or
      // activated state when the drawable state is refreshed.
      setCardBackgroundColor(
          ContextCompat.getColor(getContext(), isPressed() || isActivated() ? R.color.colorPrimary : R.color.white));
      super.drawableStateChanged();
    }
}
