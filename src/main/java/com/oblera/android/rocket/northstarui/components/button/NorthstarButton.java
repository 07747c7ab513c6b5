/*
 * Draws a button at a fixed height, with a background tinted by one of three types and an optional
 * left icon placed beside the text as a centered pair. The constructor reads the type and icon
 * attributes first, then init sets up padding, background, colors and icon. The order matters: the
 * background must exist before the type tint mutates it, and textColor must be set before the icon
 * is colored with it. onMeasure forces the height from a dimension and fills unset margins with
 * the default offset. Icon placement depends on the measured width, so it is recomputed on size
 * and text changes.
 */
package com.oblera.android.rocket.northstarui.components.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.oblera.android.rocket.northstarui.R;

/**
 * Component representing a Button according to the NorthStar specs.
 */
public class NorthstarButton extends AppCompatButton {

    /**
     * A margin equal to this value counts as unset, and setMargins replaces only those margins.
     */
    private static final int NO_MARGIN = 0;

    /**
     * Values read from the type attribute and switched on in updateButtonStyleForType. Any other
     * value falls back to the primary colors.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_ALTERNATIVE = 3;

    private int buttonType;

    /**
     * Zero or negative means no icon. initAttributes stores -1 when the attribute is absent, and
     * every icon path checks for a value above 0.
     */
    @DrawableRes
    private int iconResId;

    /**
     * Set by updateButtonStyleForType and reused by updateIcon to color the icon.
     */
    private int textColor;

    /**
     * A single drawable created in initBackground and retinted in place on every type change.
     */
    private Drawable background;

    /**
     * The default padding dimension, used as the horizontal padding when there is no icon and as
     * the fallback margin.
     */
    private int offset;

    public NorthstarButton(Context context) {
        this(context, null);
    }

    public NorthstarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorthstarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the text width. Only that width is kept; the height is always replaced by
        // the fixed dimension, whatever heightMeasureSpec says.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMargins();

        int mWidth = getMeasuredWidth();
        int mHeight = (int) getResources().getDimension(R.dimen.northstar_button_height);
        int finalWidth = calculateWidth(widthMeasureSpec, mWidth);

        setMeasuredDimension(finalWidth, mHeight);
    }

    /**
     * Applies the default offset to every margin that has not been set.
     */
    private void setMargins() {
        ViewGroup.LayoutParams currentLayoutParams = getLayoutParams();
        if (currentLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) currentLayoutParams;
            boolean changed = false;
            // The second test means nothing changes when offset is 0. For example, with offset 16
            // a left margin of 0 becomes 16, while 8 is kept. A margin set explicitly to 0 looks
            // the same as an unset one and also gets the offset.
            if (layoutParams.leftMargin == NO_MARGIN && layoutParams.leftMargin != offset) {
                layoutParams.leftMargin = offset;
                changed = true;
            }
            if (layoutParams.topMargin == NO_MARGIN && layoutParams.topMargin != offset) {
                layoutParams.topMargin = offset;
                changed = true;
            }
            if (layoutParams.rightMargin == NO_MARGIN && layoutParams.rightMargin != offset) {
                layoutParams.rightMargin = offset;
                changed = true;
            }
            if (layoutParams.bottomMargin == NO_MARGIN && layoutParams.bottomMargin != offset) {
                layoutParams.bottomMargin = offset;
                changed = true;
            }
            // The parent must lay out again to apply the new margins. On the next pass each margin
            // already equals offset, so no further request is made.
            if (changed) {
                requestLayout();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The icon padding is computed from the measured width, so it has to be redone once the
        // size is known.
        if (iconResId > 0) {
            updateIcon();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // A new text width moves the centered position, so the icon padding is recomputed.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (iconResId > 0) {
            updateIcon();
        }
    }

    private int calculateWidth(int widthMeasureSpec, int mWidth) {
        int finalWidth;
        // Example: with AT_MOST 200 and a measured text width of 250, the width is 200. With
        // EXACTLY 320, it is 320 whatever the text needs.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize; // Ensure match_parent or fixed values set the correct width for this view
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Ensure the required width doesn't exceed the max available width
            finalWidth = Math.min(mWidth, widthSize);
        } else {
            finalWidth = mWidth; // Allow the view to grow according with the text (wrap_content and undefined modes)
        }
        return finalWidth;
    }

    /**
     * Sets the Button style and colors accordingly
     * @param buttonType the Button type which can be {@link #TYPE_PRIMARY},  {@link #TYPE_SECONDARY} or {@link #TYPE_ALTERNATIVE}
     */
    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        updateButtonStyleForType();
    }

    /**
     * Passing 0 or a negative id removes the icon and restores symmetric padding.
     */
    public void setIcon(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
        updateIcon();
    }

    /**
     * Cycles to the next button type, wrapping around after {@link #TYPE_ALTERNATIVE}.
     */
    public void testChangeType() {
        // Example: type 3 becomes 4 and is reset to 1, and type 1 becomes 2. An unknown type such
        // as 7 becomes 8 and is styled as primary.
        int currentType = buttonType;
        buttonType++;
        if (currentType == TYPE_ALTERNATIVE) {
            buttonType = TYPE_PRIMARY;
        }
        updateButtonStyleForType();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.NorthstarButton, defStyleAttr, 0);

        buttonType = attributeArray.getInt(R.styleable.NorthstarButton_type, TYPE_PRIMARY);
        // -1 is the marker for no icon, checked as iconResId > 0.
        iconResId = attributeArray.getResourceId(R.styleable.NorthstarButton_icon, -1);

        attributeArray.recycle();
    }

    private void init() {
        // Offset is set first so that updateIcon's no-icon branch can use it.
        offset = (int) getResources().getDimension(R.dimen.northstar_padding_default);
        initBackground();
        updateButtonStyleForType();
        updateIcon();
        setGravity(Gravity.CENTER);
        // This replaces any icon padding set just above. The view is not yet measured at this
        // point, so onSizeChanged applies the real icon padding later.
        setPadding(offset, 0, offset, 0);
        // getDimension already returns pixels, so the size is passed in pixel units.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_normal));
        setMaxLines(1);
    }

    private void initBackground() {
        background = ContextCompat.getDrawable(getContext(), R.drawable.button_primary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }

    private void updateButtonStyleForType() {
        ColorStateList colorStateList;
        // The default is reset on every call, so switching away from the alternative type restores
        // the normal text color.
        textColor = ContextCompat.getColor(getContext(), R.color.textColorDefault); // Initialize default values and change them in the switch case.
        switch (buttonType) {
            case TYPE_PRIMARY:
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.button_primary_selector);
                break;
            case TYPE_SECONDARY:
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.button_secondary_selector);
                break;
            case TYPE_ALTERNATIVE:
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.button_alternative_selector);
                textColor = ContextCompat.getColor(getContext(), R.color.textColorAlternative);
                break;
            default:
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.button_primary_selector); // Primary as a default case
                break;
        }

        setTextColor(textColor);
        // mutate gives this view its own drawable state, so the tint does not reach other
        // drawables loaded from the same resource.
        Drawable wrappedDrawable = background.mutate();
        ColorStateList wrappedColorStateList = colorStateList;
        DrawableCompat.setTintList(wrappedDrawable, wrappedColorStateList);
    }

    private void updateIcon() {
        if (iconResId > 0) {
            // Mutated so that the color filter stays on this copy of the icon.
            Drawable icon = ContextCompat.getDrawable(getContext(), iconResId).mutate();
            // DST_IN keeps the icon's own pixels and scales their alpha by the alpha of textColor.
            icon.setColorFilter(textColor, PorterDuff.Mode.DST_IN);
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            int centerDistance = getDistanceToText(); // Distance to center the text and icon
            // Example: measured width 300 and text width 100 give centerDistance 100. An icon 26
            // wide gives 26/1.3 = 20, so the left padding is 80. The compound padding is -(100 -
            // 26/5) = -(100 - 5) = -95, which pulls the text back toward the icon.
            int iconWidth = (int) (icon.getIntrinsicWidth() / 1.3); // Scaled icon width used to shift the icon next to the text
            setPadding(centerDistance - iconWidth, 0, 0, 0);
            setCompoundDrawablePadding(-(centerDistance - icon.getIntrinsicWidth() / 5));
        } else {
            setCompoundDrawables(null, null, null, null);
            setPadding(offset, 0, offset, 0);
        }
    }

    /**
     * @return the distance to shift the text from center to start drawing the text in the center of the button
     */
    private int getDistanceToText() {
        // Example: a button 300 wide with text 100 wide returns 100. Before measurement the width
        // is 0, so the result is negative.
        return (getMeasuredWidth() - getTextWidth()) / 2;
    }

    /**
     * @return the text width
     */
    private int getTextWidth() {
        Paint paint = getPaint();
        Rect bounds = new Rect();
        // getTextBounds returns the tight bounds of the drawn glyphs, not the advance width. Empty
        // text yields 0.
        paint.getTextBounds(getText().toString(), 0, getText().length(), bounds);
        return bounds.width();
    }
}
