/*
 * Adapts the shared ads grid adapter for a shop's own listings by changing only how ad cards look.
 * The base adapter still creates and binds every item; this class then adjusts the cards of view
 * type 1. The avatar is hidden when each card is created, and highlighting is cleared each time a
 * card is bound.
 */
package com.oblera.android.rocket.features.shop;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.discovery.AdsRecyclerViewAdapter;
import com.oblera.android.rocket.northstarui.components.adcard.AdCard;
import com.oblera.android.rocket.northstarui.components.adcard.CardListener;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

/**
 * RecyclerView.Adapter used for the ads list from a given shop
 */

public class ShopAdsAdapter extends AdsRecyclerViewAdapter {

    /**
     * Package-private; ShopAdsFragment builds it with its injected analytics and categories
     * objects.
     */
    ShopAdsAdapter(AnalyticUtils analyticUtils, CategoriesAgent categoriesAgent) {
        super(analyticUtils, categoriesAgent);
    }

    @Override public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent,
                                                                           int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateContentItemViewHolder(parent,
            viewType);

        // view type 1 holds an ad card
        if (viewType == 1) {
            final AdCard adCard = (AdCard) viewHolder.itemView;

            // The avatar is hidden at creation and again in both image-load callbacks, so it stays
            // hidden whether the image load succeeds or fails.
            adCard.setAvatarVisible(false);
            adCard.setOnImageLoadListener(new CardListener.OnImageLoadListener() {
                @Override public void onSuccess() {
                    adCard.setAvatarVisible(false);
                }

                @Override
                public void onError() {
                    adCard.setAvatarVisible(false);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs after the base bind, so setting highlighted to false overrides whatever the base
        // bind set on the recycled card.
        super.onBindContentItemViewHolder(holder, position);

        if (getContentItemViewType(position) == 1) {
            AdCard adCard = (AdCard) holder.itemView;
            adCard.setHighlighted(false);
        }
    }
}
