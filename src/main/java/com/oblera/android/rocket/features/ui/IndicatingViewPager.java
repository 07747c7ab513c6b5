/*
 * Wraps an OptionalScrollingViewPager with a row of dot indicators inflated from
 * view_indicating_view_pager, and forwards adapter, current-item, scrolling and listener calls to
 * that pager. Each constructor inflates the layout, binds the views and then registers an internal
 * page listener that repaints the dots whenever a page is selected. Callers must call
 * updateIndicator with the page count to build the dots. Until then, or when the count is 0 or 1,
 * no dots exist and page changes repaint nothing. The dot array and its count are shared between
 * updateIndicator and that listener.
 */
package com.oblera.android.rocket.features.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;

public class IndicatingViewPager extends FrameLayout {

    @BindView(R.id.pager)
    OptionalScrollingViewPager mViewPager;

    @BindView(R.id.indicator_layout)
    LinearLayout mDotsLayout;

    /**
     * Dots built by updateIndicator, valid only while mDotsCount is above 1. A later count of 0 or
     * 1 leaves the previous array in place, so every reader must check the count first.
     */
    private ImageView[] mDots;
    private int mDotsCount;

    public IndicatingViewPager(@NonNull Context context) {
        super(context);
        initViewPager(context);
    }

    public IndicatingViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewPager(context);
    }

    public IndicatingViewPager(@NonNull Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewPager(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatingViewPager(@NonNull Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewPager(context);
    }

    /**
     * Adds the caller's listener next to the internal dot listener, and the pager notifies both.
     */
    public void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener onPageChangeListener) {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private void initViewPager(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_indicating_view_pager, this);

        // Binding must follow the inflate so the views exist, and must precede the listener
        // registration below, which dereferences mViewPager.
        ButterKnife.bind(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Same guard as in updateIndicator, because with 0 or 1 pages mDots may be null or
                // stale. Example: with 3 dots and position 1, dot 1 gets the selected drawable and
                // dots 0 and 2 get the unselected one.
                if (mDotsCount > 1) {
                    for (int i = 0; i < mDotsCount; i++) {
                        if (i == position) {
                            setIndicatorSelected(mDots[i], true);
                        } else {
                            setIndicatorSelected(mDots[i], false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //Do nothing
            }
        });
    }

    /**
     * Replaces the whole drawable: white_circle_fixed_size for the selected dot and
     * white_50_circle_fixed_size for the others.
     */
    private void setIndicatorSelected(ImageView indicator, boolean selected) {
        if (selected) {
            indicator.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.white_circle_fixed_size));
        } else {
            indicator.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.white_50_circle_fixed_size));
        }
    }

    /**
     * Rebuilds the dots from scratch for dotsCount pages. Old dots are always removed, but new
     * ones are created only for more than one page, so a single page shows no indicator. The first
     * dot starts selected whatever page the pager is on.
     */
    public void updateIndicator(int dotsCount) {
        mDotsCount = dotsCount;
        mDotsLayout.removeAllViews();
        if (mDotsCount > 1) {
            mDots = new ImageView[mDotsCount];
            int dotSidePadding =
                    getResources().getDimensionPixelSize(R.dimen.detail_product_dot_margin_horizontal);
            for (int i = 0; i < mDotsCount; i++) {
                mDots[i] = new ImageView(getContext());
                setIndicatorSelected(mDots[i], i == 0);
                // Layout params are read only after addView, because the LinearLayout assigns them
                // when the child is added; before that getLayoutParams would return null.
                mDotsLayout.addView(mDots[i]);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mDots[i].getLayoutParams();
                layoutParams.leftMargin = dotSidePadding;
                layoutParams.rightMargin = dotSidePadding;
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden dot row takes up no space.
     */
    public void setIndicatorVisible(boolean visible) {
        mDotsLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * When scrolling is disabled, swipes are ignored but setCurrentItem still changes pages.
     */
    public void enableScrolling(boolean enable) {
        mViewPager.setScrollingEnabled(enable);
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    public void setAdapter(@NonNull PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }
}
