/*
 * Looks up ShopAdsFragment's list and swipe-to-refresh views inside the fragment's inflated view
 * and stores them in its fields. ButterKnife.bind(this, view) in onViewCreated returns this object
 * as the Unbinder. unbind clears both fields and can run only once.
 */
package com.oblera.android.rocket.features.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblera.android.rocket.R;

public class ShopAdsFragment_ViewBinding implements Unbinder {
    private ShopAdsFragment target;

    @UiThread
    public ShopAdsFragment_ViewBinding(ShopAdsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or the view has another
        // type.
        target.adsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'adsRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipetorefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopAdsFragment target = this.target;
        // A second unbind throws IllegalStateException because target is nulled first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsRecyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
