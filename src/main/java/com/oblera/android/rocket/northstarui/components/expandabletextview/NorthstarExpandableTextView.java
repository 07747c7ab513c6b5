/*
 * Switches between a four-line ellipsized view and the full text on each click; setCollapsed
 * changes the collapsed flag and the line limit together.
 */
package com.oblera.android.rocket.northstarui.components.expandabletextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text that shows its first lines only; a tap shows the whole text, another tap collapses it.
 */
public class NorthstarExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_MAX_LINES = 4;

    private boolean collapsed = true;

    public NorthstarExpandableTextView(Context context) {
        this(context, null);
    }

    public NorthstarExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NorthstarExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matches the initial collapsed = true state; the END ellipsis marks where the text is
        // cut.
        setMaxLines(COLLAPSED_MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollapsed(!collapsed);
            }
        });
    }

    private void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // Integer.MAX_VALUE removes the line limit, so the whole text shows.
        setMaxLines(collapsed ? COLLAPSED_MAX_LINES : Integer.MAX_VALUE);
    }
}
