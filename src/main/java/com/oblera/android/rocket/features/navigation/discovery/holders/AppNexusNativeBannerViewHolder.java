/*
 * Wraps a native banner row view as a RecyclerView holder, adding no state or behaviour of its
 * own.
 */
package com.oblera.android.rocket.features.navigation.discovery.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AppNexusNativeBannerViewHolder extends RecyclerView.ViewHolder {

    public AppNexusNativeBannerViewHolder(final View v) {
        super(v);
    }
}
