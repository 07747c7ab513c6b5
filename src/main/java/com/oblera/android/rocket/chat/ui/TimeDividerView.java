/*
 * Inflates the divider layout into itself on construction and binds the label field for callers to
 * set.
 */
package com.oblera.android.rocket.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;

/**
 * Divider between chat messages that shows a time label.
 */
public class TimeDividerView extends LinearLayout {

    @BindView(R.id.time_divider_label)
    TextView timeLabel;

    public TimeDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before binding, since ButterKnife finds time_divider_label among the
        // children this call adds.
        LayoutInflater.from(context).inflate(R.layout.view_time_divider, this);
        ButterKnife.bind(this);
    }

}
