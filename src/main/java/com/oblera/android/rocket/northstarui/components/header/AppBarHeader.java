package com.oblera.android.rocket.northstarui.components.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.oblera.android.rocket.northstarui.R;

/**
 * Collapsing app bar according to the NorthStar specs: a large title that collapses into the
 * toolbar when the content scrolls. The toolbar is exposed for navigation icons and menus.
 */
public class AppBarHeader extends AppBarLayout {

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;

    public AppBarHeader(Context context) {
        this(context, null);
    }

    public AppBarHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_app_bar_header, this);
        collapsingToolbarLayout = findViewById(R.id.app_bar_header_collapsing_toolbar);
        toolbar = findViewById(R.id.app_bar_header_toolbar);

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.AppBarHeader);
        String title = attributeArray.getString(R.styleable.AppBarHeader_title);
        attributeArray.recycle();
        setTitle(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(String title) {
        collapsingToolbarLayout.setTitle(title);
    }
}
