/*
 * Wraps a banner row view as a RecyclerView holder, adding no state or behaviour.
 */
package com.oblera.android.rocket.features.navigation.discovery.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AFSBannerViewHolder extends RecyclerView.ViewHolder {

    public AFSBannerViewHolder(final View v) {
        super(v);
    }
}
