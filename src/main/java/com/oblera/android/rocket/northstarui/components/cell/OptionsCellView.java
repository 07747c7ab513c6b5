/*
 * Inflates a cell layout with a title, subtitle, error line, left image and right indicator, and
 * keeps their visibility in step. The subtitle shows only when it has text and gives way to an
 * error. The right indicator shows an arrow while the cell is enabled, following
 * rightDrawableVisible, and a lock when disabled. init must run before initAttributes, because
 * every setter uses the views that init looks up.
 */
package com.oblera.android.rocket.northstarui.components.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.R;

/**
 * Component representing a Cell according to the NorthStar specs.
 */
public class OptionsCellView extends RelativeLayout {

    private TextView titleLabel;
    private TextView subtitleLabel;
    private TextView errorLabel;
    private ImageView image;
    private ImageView rightDrawable;

    /**
     * Consulted only while the cell is enabled; a disabled cell shows the lock whatever this flag
     * says.
     */
    private boolean rightDrawableVisible;

    public OptionsCellView(Context context) {
        this(context, null);
    }

    public OptionsCellView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setTitleColor(@ColorInt int color) {
        titleLabel.setTextColor(color);
    }

    public void setSubtitle(String subtitle) {
        // Null or empty text hides the subtitle completely.
        subtitleLabel.setText(subtitle);
        updateSubtitleVisibility();
    }

    public void setError(String error) {
        errorLabel.setText(error);
        // A null error hides the label and lets the subtitle reappear if it has text. Any non-null
        // error, even an empty one, is shown and makes the subtitle INVISIBLE, so it still holds
        // its space.
        if (error == null) {
            errorLabel.setVisibility(GONE);
            updateSubtitleVisibility();
        } else {
            errorLabel.setVisibility(VISIBLE);
            subtitleLabel.setVisibility(INVISIBLE);
        }
    }

    public void setLeftImage(@DrawableRes int imageResId) {
        image.setImageResource(imageResId);
        image.setVisibility(VISIBLE);
        // Re-anchors the title to the right of the now visible image.
        updateLayoutParams();
    }

    public void setRightArrowVisible(boolean visible) {
        rightDrawableVisible = visible;
        // Goes through setEnabled so that updateState reapplies the arrow and the new flag. This
        // also leaves the cell enabled.
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateState(enabled);
    }

    private void init() {
        View rootView = inflate(getContext(), R.layout.layout_options_cell_view, this);
        titleLabel = rootView.findViewById(R.id.option_cell_title);
        subtitleLabel = rootView.findViewById(R.id.option_cell_subtitle);
        errorLabel = rootView.findViewById(R.id.option_cell_error);
        image = rootView.findViewById(R.id.option_cell_image);
        rightDrawable = rootView.findViewById(R.id.option_cell_right_drawable);
        updateSubtitleVisibility();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.OptionsCellView, defStyleAttr, 0);

        try {
            setTitle(attributeArray.getString(R.styleable.OptionsCellView_title));
            setSubtitle(attributeArray.getString(R.styleable.OptionsCellView_subtitle));
            setLeftImage(attributeArray.getResourceId(R.styleable.OptionsCellView_leftImage, 0));
            // The color is applied only when it is given, so otherwise the layout's title color
            // stays.
            if (attributeArray.hasValue(R.styleable.OptionsCellView_titleColor)) {
                setTitleColor(attributeArray.getColor(R.styleable.OptionsCellView_titleColor, 0));
            }
            setRightArrowVisible(attributeArray.getBoolean(R.styleable.OptionsCellView_rightArrowVisible, true));
            // Each cell starts with the error hidden.
            setError(null);
        } finally {
            attributeArray.recycle();
        }
    }

    private void updateSubtitleVisibility() {
        subtitleLabel.setVisibility(subtitleLabel.getText().length() > 0 ? VISIBLE : GONE);
    }

    private void updateRightDrawableVisibility() {
        rightDrawable.setVisibility(rightDrawableVisible ? VISIBLE : GONE);
    }

    private void updateState(boolean enabled) {
        if (enabled) {
            // The arrow icon is set on each enable, so a cell re-enabled after showing the lock
            // gets its arrow back.
            rightDrawable.setImageResource(R.drawable.ic_keyboard_arrow_right_grey);
            updateRightDrawableVisibility();
        } else {
            rightDrawable.setImageResource(R.drawable.ic_lock);
            rightDrawable.setVisibility(VISIBLE);
        }
    }

    private void updateLayoutParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLabel.getLayoutParams();
        // RIGHT_OF works on every level. From API 17, END_OF and the removal of parent-left and
        // parent-start alignment keep the title from staying pinned to the edge.
        params.addRule(RelativeLayout.RIGHT_OF, image.getId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.addRule(RelativeLayout.END_OF, image.getId());
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            // removeRule is not available below API 17, so adding the rule with 0 clears it
            // instead.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        }
        titleLabel.setLayoutParams(params);
    }
}
