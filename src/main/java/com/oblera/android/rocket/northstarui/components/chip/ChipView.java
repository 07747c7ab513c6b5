/*
 * A selectable chip: a click on the inner container flips the selected state and reports the new
 * value to an optional listener. Construction inflates the layout, reads styled attributes through
 * the theme, then applies them only when an AttributeSet was supplied. The selected state survives
 * recreation by wrapping the parent's saved state and the flag in a Bundle.
 */
package com.oblera.android.rocket.northstarui.components.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.R;

/**
 * Component representing a selectable Chip according to the NorthStar specs.
 */
public class ChipView extends LinearLayout {
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both must use the same
     * strings.
     */
    private static final String BUNDLE_KEY_SUPER = "KEY_SUPER";
    private static final String BUNDLE_KEY_SELECTED = "KEY_SELECTED";

    protected LinearLayout container;
    protected TextView textViewLabel;

    /**
     * Color from resources, used as the textColor attribute default and as the value that means no
     * override.
     */
    private @IdRes int defaultTextColor;

    private Context context;
    private OnChipClickListener chipClickListener;

    /**
     * Kept as fields because init reads them after the constructor has run. attrs is null for the
     * one-argument constructor.
     */
    private AttributeSet attrs;
    private @AttrRes int defStyleAttr;
    private Drawable attrBackground;
    private String attrLabelText;
    private @ColorInt int attrLabelTextColor;
    private ColorStateList attrLabelTextColorStateList;

    public ChipView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        init();
    }

    public CharSequence getText() {
        return textViewLabel.getText();
    }

    public void setText(String text) {
        textViewLabel.setText(text);
    }

    public void setOnChipClickListener(@Nullable OnChipClickListener chipClickListener) {
        this.chipClickListener = chipClickListener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_SUPER, super.onSaveInstanceState());
        bundle.putBoolean(BUNDLE_KEY_SELECTED, isSelected());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        Parcelable parcelableBundle = null;
        // Only a Bundle from onSaveInstanceState gets unpacked; any other Parcelable goes to super
        // unchanged.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            setSelected(bundle.getBoolean(BUNDLE_KEY_SELECTED, false));
            parcelableBundle = bundle.getParcelable(BUNDLE_KEY_SUPER);
        }
        // Falls back to the original parcelable when the bundle holds no super state.
        super.onRestoreInstanceState(parcelableBundle != null ? parcelableBundle : parcelable);
    }

    private void init() {
        createView();
        fetchAttributes();
        applyAttributes();
    }

    private void createView() {
        View rootView = inflate(getContext(), R.layout.layout_chip_view, this);

        container = rootView.findViewById(R.id.chip_container);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, so the listener receives the new value.
                setSelected(!isSelected());
                if (chipClickListener != null) {
                    chipClickListener.onChipClicked(ChipView.this, isSelected());
                }
            }
        });

        textViewLabel = rootView.findViewById(R.id.chip_label);

        defaultTextColor = getResources().getColor(R.color.chipViewTextColorDefault);
    }

    private void fetchAttributes() {
        TypedArray attributeArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChipView, defStyleAttr, 0);

        try {
            attrBackground = attributeArray.getDrawable(R.styleable.ChipView_backgroundDrawable);
            attrLabelText = attributeArray.getString(R.styleable.ChipView_text);
            // When the attribute is absent this returns defaultTextColor, which applyAttributes
            // then skips.
            attrLabelTextColor = attributeArray.getColor(R.styleable.ChipView_textColor, defaultTextColor);
            attrLabelTextColorStateList = attributeArray.getColorStateList(R.styleable.ChipView_textColorStateList);
        } finally {
            attributeArray.recycle();
        }
    }

    private void applyAttributes() {
        // Without an AttributeSet, the layout's own background, text and colors stay as inflated.
        if (attrs != null) {
            if (attrBackground != null) {
                applyBackgroundAttr();
            }
            if (attrLabelText != null) {
                textViewLabel.setText(attrLabelText);
            }
            // A color equal to the default is skipped, which leaves the same visible result.
            if (attrLabelTextColor != defaultTextColor) {
                textViewLabel.setTextColor(attrLabelTextColor);
            }
            if (attrLabelTextColorStateList != null) {
                // Applied after the plain color, so a state list wins when both attributes are
                // given.
                textViewLabel.setTextColor(attrLabelTextColorStateList);
            }
        }
    }

    private void applyBackgroundAttr() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            container.setBackground(attrBackground);
        } else {
            //noinspection deprecation
            container.setBackgroundDrawable(attrBackground);
        }
    }

    /**
     * Called after each click with the chip and its selected state after the toggle.
     */
    public interface OnChipClickListener {
        void onChipClicked(ChipView chipView, boolean isSelected);
    }
}
