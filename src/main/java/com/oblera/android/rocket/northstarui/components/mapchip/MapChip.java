/*
 * Styles a text view as a map chip. The one- and two-argument constructors delegate to the
 * three-argument one, which sets the chip background, a leading pin drawable, padding taken from
 * one dimension and a single vertically centred line.
 */
package com.oblera.android.rocket.northstarui.components.mapchip;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.oblera.android.rocket.northstarui.R;

/**
 * Chip laid over a map, showing a place name next to a pin icon.
 */
public class MapChip extends AppCompatTextView {

    public MapChip(Context context) {
        this(context, null);
    }

    public MapChip(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MapChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = getResources().getDimensionPixelSize(R.dimen.northstar_padding_small);
        setBackgroundResource(R.drawable.map_chip_background);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_map_chip_pin, 0, 0, 0);
        setCompoundDrawablePadding(padding);
        // Horizontal padding is double the vertical: a small padding of 8 px gives 16 px left and
        // right and 8 px top and bottom.
        setPadding(padding * 2, padding, padding * 2, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setMaxLines(1);
    }
}
