/*
 * Restyles the support SearchView's inner views (magnifier icon, close button, text field and
 * plate) to a grey look when it is built, then switches between a focused and a default background
 * and text colour as focus changes. Gaining focus clears the hint and sends an analytics event.
 * Losing focus restores whichever hint setQueryHint last stored, or the placeholder string if none
 * was set. The close button empties the text and logs a cancel event. The analytics helper is
 * injected after setStyle runs, and only the listeners set there read it, once events fire.
 */
package com.oblera.android.rocket.features.navigation.discovery.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.lang.reflect.Field;

import javax.inject.Inject;

import timber.log.Timber;

public class RocketSearchView extends SearchView {

    @Inject AnalyticUtils analyticUtils;

    @ColorInt private int tintColor;

    private ImageView closeButton;

    private SearchAutoComplete searchTextView;

    private ImageView searchPlateIcon;

    /**
     * Hint that is put back when the field loses focus; setStyle sets it to the placeholder, and
     * each setQueryHint call replaces it.
     */
    private CharSequence currentQueryHint;

    public RocketSearchView(final Context context) {
        this(context, null);
    }

    public RocketSearchView(final Context context, final AttributeSet attrs) {
        // Falls back to the theme's searchViewStyle attribute, so instances inflated from XML pick
        // up the themed look.
        this(context, attrs, R.attr.searchViewStyle);
    }

    public RocketSearchView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super, because the ids looked up in setStyle belong to the layout that the
        // SearchView constructor inflates.
        setStyle();

        RocketApplication rocketApplication = (RocketApplication) context.getApplicationContext();

        // Injection follows setStyle, and analyticUtils is read only inside the focus and close
        // listeners, which fire after construction ends.
        rocketApplication.getComponent().inject(this);
    }

    private void setStyle() {

        // In the layout editor the lookups and styling are skipped, so the stock SearchView look
        // is shown there.
        if (isInEditMode()) {
            return;
        }

        searchPlateIcon = findViewById(R.id.search_mag_icon);

        closeButton = findViewById(R.id.search_close_btn);
        searchTextView = findViewById(R.id.search_src_text);

        tintColor = ContextCompat.getColor(getContext(), R.color.northstarGrey);
        searchTextView.setTextColor(tintColor);
        searchTextView.setHintTextColor(tintColor);

        // getDimension already returns pixels, so the unit is PX to keep the size from being
        // scaled a second time.
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.northstar_text_size_small_size));

        // The cast assumes the close button sits in a LinearLayout; layout params of any other
        // type would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
        lp.width = (int) getResources().getDimension(R.dimen.northstar_padding_medium);
        closeButton.setLayoutParams(lp);
        closeButton.setImageResource(R.drawable.ic_search_close);

        int padding = (int) getResources().getDimension(R.dimen.search_close_icon_padding);
        closeButton.setPadding(padding, padding, padding, padding);

        currentQueryHint = getContext().getString(R.string.discovery_search_bar_placeholder);

        setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The hint is blanked while the field has focus and is restored from
                // currentQueryHint when focus leaves.
                searchTextView.setHint("");
                applyStyleFocused();
                analyticUtils.sendEvent("Ad search attempted");
            } else {
                searchTextView.setHint(currentQueryHint);
                applyStyleDefault();
            }
        });

        // Setting the close button
        closeButton.setOnClickListener(v -> {
            searchTextView.setText("");
            analyticUtils.sendLocationSearchCancelledEvent();
        });

        // Tinting the search plate background and clearing its color
        View searchPlate = findViewById(R.id.search_plate);
        // The plate background is wrapped and tinted grey, then setBackgroundColor(0) replaces the
        // plate background with a fully transparent colour.
        Drawable searchPlateDrawable = DrawableCompat.wrap(searchPlate.getBackground());
        DrawableCompat.setTint(searchPlateDrawable, tintColor);
        searchPlate.setBackgroundColor(0);

        LinearLayout.LayoutParams searchPlateIconLayoutParams = (LinearLayout.LayoutParams)
                searchPlateIcon.getLayoutParams();
        searchPlateIconLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_default);
        searchPlateIcon.setLayoutParams(searchPlateIconLayoutParams);

        // Making the cursor drawable field accessible
        try {
            Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableResField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Timber.e(e, "Error");
        }
    }

    @Override
    public void setQueryHint(@Nullable CharSequence hint) {
        // Stores the hint so that the focus listener can restore it after clearing it on focus.
        currentQueryHint = hint;
        super.setQueryHint(hint);
    }

    /**
     * Focused look: the focused background drawable and darker text; applyStyleDefault puts both
     * back.
     */
    private void applyStyleFocused() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_search_field_background_focused));
        searchTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.northstarDark));
    }

    private void applyStyleDefault() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_search_field_background));
        searchTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.northstarGrey));
    }
}
