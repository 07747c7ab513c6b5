/*
 * Backs a two-column grid of a user's adverts in which position 0 always holds an "add" tile, the
 * adverts follow shifted by one, and one progress row is appended while loading is set. setAds and
 * removeAll replace or clear the list with a full refresh, addAds appends a page and announces
 * only the inserted range, and setLoading adds or drops the trailing row. Binding fills an AdCard
 * with title, price, state label and highlight. Clicks open the advert detail screen, or hand the
 * add tile off to the hosting context's post-listing flow.
 */
package com.oblera.android.rocket.features.navigation.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.details.AdvertDetailActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.navigation.NavigationContract;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.northstarui.components.adcard.AdCard;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.utils.GlideRequests;
import com.oblera.android.rocket.utils.YamsUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.ArrayList;
import java.util.List;

class ProfileAdsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The add tile takes position 0, so adapter position = list index + 1; for example, ads.get(0)
     * is shown at position 1.
     */
    private final static int ADD_BUTTON_OFFSET = 1;
    /**
     * The view types are package-visible because the fragment's span lookup switches on them too.
     */
    static final int ITEM_TYPE_DATA = 1;
    static final int ITEM_TYPE_PROGRESSBAR = 2;
    static final int ITEM_TYPE_ADD_BUTTON = 3;
    private final GlideRequests glideRequests;
    private final CategoriesAgent categoriesAgent;
    private final HoustonValues houstonValues;
    private final List<AdvertDetail> ads = new ArrayList<>();
    /**
     * When true, getItemCount counts one extra trailing row, which getItemViewType maps to the
     * progress bar.
     */
    private boolean loading;
    /**
     * Passed unchanged to the advert detail screen when a card is clicked.
     */
    private boolean accessProfileEnabled = true;
    private final AnalyticUtils analyticUtils;
    /**
     * The label strings are resolved lazily in onCreateViewHolder, because the constructor
     * receives no Context.
     */
    private String rejectedLabelText;
    private String expiredLabelText;

    ProfileAdsRecyclerViewAdapter(AnalyticUtils analyticUtils,
                                  GlideRequests glideRequests,
                                  CategoriesAgent categoriesAgent,
                                  HoustonValues houstonValues) {
        this.analyticUtils = analyticUtils;
        this.glideRequests = glideRequests;
        this.categoriesAgent = categoriesAgent;
        this.houstonValues = houstonValues;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    void setAds(List<AdvertDetail> adverts) {
        ads.clear();
        ads.addAll(adverts);
        notifyDataSetChanged();
    }

    void addAds(List<AdvertDetail> adverts) {
        int originalCount = ads.size();
        ads.addAll(adverts);
        // Inserted positions start after the old adverts plus the add tile; with 4 adverts and 3
        // new ones, positions 5 to 7 are announced.
        notifyItemRangeInserted(originalCount + ADD_BUTTON_OFFSET, adverts.size());
    }

    void removeAll() {
        ads.clear();
        notifyDataSetChanged();
    }

    void setAccessProfileEnable(boolean accessProfileEnabled) {
        this.accessProfileEnabled = accessProfileEnabled;
    }

    /**
     * Uses a full refresh because the trailing progress row appears or disappears.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_ADD_BUTTON;
        }

        if (position < ads.size() + ADD_BUTTON_OFFSET) {
            return ITEM_TYPE_DATA;
        }

        return ITEM_TYPE_PROGRESSBAR;
    }

    /**
     * The click does nothing unless the host context implements NavigationContract.Ui.
     */
    private void startPostListing(Context context) {
        if(context instanceof NavigationContract.Ui) {
            ((NavigationContract.Ui) context).startPostListing(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Context context = parent.getContext();
        // The labels are read once from the first parent's context and then reused for every card.
        if (expiredLabelText == null) {
            expiredLabelText = context.getString(R.string.expired_ads_title);
        }
        if (rejectedLabelText == null) {
            rejectedLabelText = context.getString(R.string.rejected_ads_title);
        }
        switch (viewType) {
            case ITEM_TYPE_DATA: {

                // The card is built in code rather than inflated; its image loader reads the
                // corner radius on each load and passes it, with the shared Glide requests, to
                // YamsUtils.
                AdCard adCard = new AdCard.Builder(context)
                        .setImageLoader((imageView, uri, radius, shape) -> {
                            int adCardRadius = context.getResources().getDimensionPixelSize(R.dimen.adcard_image_radius);
                            YamsUtils.loadAds(glideRequests, uri.toString(), imageView, adCardRadius, shape);
                        })
                        .withDefaults()
                        .showBadge(false)
                        .load(false)
                        .build();

                holder = new ItemViewHolder(adCard);
                break;
            }
            case ITEM_TYPE_ADD_BUTTON: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_profile_ads_list_add_item, parent, false);
                holder = new AddItemViewHolder(view);
                break;
            }
            // Any unknown view type also gets a progress row.
            case ITEM_TYPE_PROGRESSBAR:
            default: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_adslist_progressbar_item, parent, false);
                holder = new ProgressViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemViewHolder) {

            // Converts the adapter position back to a list index, skipping the add tile.
            AdvertDetail item = ads.get(position - ADD_BUTTON_OFFSET);
            AdCard adCard = (AdCard) viewHolder.itemView;

            // A null entry in the list is left unbound.
            if (item != null) {

                // A missing title or price is shown as an empty string rather than passed through
                // as null.
                if (item.getTitle() != null) {
                    adCard.setShortTitle(item.getTitle());
                } else {
                    adCard.setShortTitle("");
                }
                if (item.getLocalizedPrice() != null) {
                    adCard.setPrice(item.getLocalizedPrice());
                } else {
                    adCard.setPrice("");
                }

                // The state strings are compared exactly; any other state, null included, hides
                // the label.
                if ("Expired".equals(item.getState())) {
                    adCard.showLabel();
                    adCard.setWarningLabel();
                    adCard.setLabelText(expiredLabelText);
                } else if ("Rejected".equals(item.getState())) {
                    adCard.showLabel();
                    adCard.setErrorLabel();
                    adCard.setLabelText(rejectedLabelText);
                } else {
                    adCard.setLabelVisible(false);
                }

                // Shop adverts get the plain highlight; when the remote paid-highlight flag is on,
                // a paid advert also gets the "paid" text and its own colour.
                adCard.setHighlighted(item.getShop() != null);
                if(houstonValues.isPaidAdsHighLightEnabled() && item.isPaidAds()) {
                    adCard.setHighlighted(true);
                    adCard.setHighlightText(viewHolder.itemView.getResources().getString(R.string.paid));
                    adCard.setHighlightColor(R.color.paid_ads_highlight_color);
                }

                loadItemDataImage(item, adCard);

                // Passes the list index; the listener adds one back, so adapter position 1 gives
                // index 0 and a reported rank of 1.
                adCard.setOnClickListener(adClickListener(item, position -1));
            }

        } else if (viewHolder instanceof ProgressViewHolder) {
            ProgressViewHolder holder = (ProgressViewHolder) viewHolder;
            holder.progressBar.setIndeterminate(true);
            // Before Lollipop, the indeterminate drawable is tinted by hand with colorPrimary.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && holder.progressBar.getIndeterminateDrawable() != null) {
                holder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
        } else if (viewHolder instanceof AddItemViewHolder) {
            ((AddItemViewHolder) viewHolder).itemView.setOnClickListener(view -> startPostListing(view.getContext()));
        }
    }

    /**
     * A missing thumbnail becomes an empty Uri, so the card is still shown and its load is still
     * started.
     */
    private void loadItemDataImage(AdvertDetail item, AdCard adCard) {
        Uri uri;
        if(item.getThumbnail() != null) {
            uri = Uri.parse(item.getThumbnail());
        } else {
            uri = Uri.parse("");
        }
        adCard.setAdImage(uri);
        adCard.show();
        adCard.load();
        adCard.showAdImage();
    }

    @NonNull
    private View.OnClickListener adClickListener(AdvertDetail item, int position) {
        return view -> {
            Context context = view.getContext();

            if (item != null && item.getUuid() != null) {
                analyticUtils.sendSearchEngagementEvent(item, null, position + 1, null, categoriesAgent);
                Intent intent = AdvertDetailActivity.start(context,
                        item.getUuid(),
                        accessProfileEnabled,
                        position + 1,
                        null,
                        null,
                        item.getTitle(),
                        item.getLocalizedPrice());
                // A NavigationActivity host starts the screen for a result under
                // ACTIVITY_DETAILS_CODE, so the result comes back to it; other contexts start it
                // plainly.
                if (context instanceof NavigationActivity) {
                    ((Activity) context).startActivityForResult(intent, NavigationActivity.RequestCodes.ACTIVITY_DETAILS_CODE);
                } else {
                    context.startActivity(intent);
                }
                // The slide transition is applied only when the context is an Activity.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // The add tile is always counted; for example, 3 adverts with loading off give 4 items.
        return ads.size() + ADD_BUTTON_OFFSET + (loading ? 1 : 0);
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;

        ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * The item view is the AdCard itself, which onBindViewHolder casts back.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class AddItemViewHolder extends RecyclerView.ViewHolder {
        AddItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
