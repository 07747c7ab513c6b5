/*
 * Adapts a mixed list of adverts, third-party banner views and null loading placeholders into
 * RecyclerView rows, with header views placed above the content. Callers fill the list through
 * setList or addAll and toggle a trailing progress row with setLoading. The type chosen for each
 * content position picks both the holder created and the binding routine run. A tapped advert
 * sends an engagement event and opens the detail screen, using a 1-based rank, the last search
 * query and the tracking info held by the adapter. Three position fields record which row last
 * received each banner kind.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.advertising.AFSBannerView;
import com.oblera.android.rocket.features.advertising.AppNexusBannerView;
import com.oblera.android.rocket.features.advertising.AppNexusNativeBannerView;
import com.oblera.android.rocket.features.details.AdvertDetailActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.navigation.NavigationContract;
import com.oblera.android.rocket.features.navigation.discovery.holders.AFSBannerViewHolder;
import com.oblera.android.rocket.features.navigation.discovery.holders.AppNexusBannerViewHolder;
import com.oblera.android.rocket.features.navigation.discovery.holders.AppNexusNativeBannerViewHolder;
import com.oblera.android.rocket.northstarui.components.adcard.AdCard;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.tracking.TrackingInfo;
import com.oblera.android.rocket.ui.adapters.HeaderFooterRecyclerViewAdapter;
import com.oblera.android.rocket.utils.GlideRequests;
import com.oblera.android.rocket.utils.YamsUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdsRecyclerViewAdapter extends HeaderFooterRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_DATA = 1;
    public static final int ITEM_TYPE_PROGRESSBAR = 2;
    public static final int ITEM_TYPE_ADD_BUTTON = 3;
    public static final int ITEM_TYPE_APPNEXUS_BANNER = 4;
    public static final int ITEM_TYPE_APPNEXUS_NATIVE_BANNER = 5;
    public static final int ITEM_TYPE_AFS_BANNER = 6;
    public static final int ITEM_TYPE_HEADER_VIEW = 99;
    /**
     * Turns a 0-based content index into the 1-based rank used for analytics and the detail
     * screen.
     */
    private static final int OFFSET_ARRAY_BY_ONE = 1;
    private static final String PROTOCOL_HTTP = "http";
    private final AnalyticUtils analyticUtils;
    private final CategoriesAgent categoriesAgent;
    /**
     * Returned by extractDistanceForAdvertAtIndex when no advert distance can be read.
     */
    static final Float UNKNOW_DISTANCE = -1f;
    /**
     * Holds AdvertDetail entries, banner view instances and null loading placeholders side by
     * side; the class of each entry decides its row type.
     */
    private List<Object> recyclerViewItems = new ArrayList<>();
    private boolean accessProfileEnabled = true;
    /**
     * A header's index in this list equals its view type minus ITEM_TYPE_HEADER_VIEW.
     */
    private List<View> mHeaders = new ArrayList<>();
    /**
     * Set only by setList; addAll keeps the query from the last setList call.
     */
    private String searchQueryUsedForAnalytics;
    private TrackingInfo mTrackingInfo;
    private GlideRequests glideRequests;

    /**
     * Content position that last received a display banner, or -1 when none has been placed since
     * the last reset.
     */
    private int currentPositionDisplay = -1;
    private int currentPositionNative = -1;
    private int currentPositionAFS = -1;

    private class ProgressViewHolder extends RecyclerView.ViewHolder {

        final ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressbar);
        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;

        ItemViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.user_image);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View v) {
            super(v);
        }
    }

    private class AddItemViewHolder extends RecyclerView.ViewHolder {

        AddItemViewHolder(View view) {
            super(view);
        }
    }

    public AdsRecyclerViewAdapter(AnalyticUtils analyticUtils, CategoriesAgent categoriesAgent) {
        this.analyticUtils = analyticUtils;
        this.categoriesAgent = categoriesAgent;
    }

    /**
     * Resets all three banner positions to -1, so the next bind of any banner row attaches its
     * view again.
     */
    private void initBanners() {
        currentPositionAFS = -1;
        currentPositionDisplay = -1;
        currentPositionNative = -1;
    }

    /**
     * Replaces every content entry and clears the banner positions, so banners in the new list are
     * attached when first bound.
     */
    public void setList(List<Object> list, String searchQuery) {
        this.searchQueryUsedForAnalytics = searchQuery;
        this.recyclerViewItems.clear();
        this.recyclerViewItems.addAll(list);
        notifyDataSetChanged();
        initBanners();
    }

    /**
     * Appends without resetting the banner positions, so banners already placed keep their
     * recorded rows.
     */
    public void addAll(List<Object> list) {
        this.recyclerViewItems.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAll() {
        this.recyclerViewItems.clear();
        notifyDataSetChanged();
    }

    public boolean isListEmpty() {
        return getItemCount() == 0;
    }

    public void setAccessProfileEnable(boolean accessProfileEnable){
        this.accessProfileEnabled = accessProfileEnable;
    }

    public void setGlideRequests(GlideRequests glideRequests) {
        this.glideRequests = glideRequests;
    }

    /**
     * Loading appends a null placeholder, which shows as a progress row. Ending loading removes
     * the last content entry, so it expects that placeholder to still be last.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            recyclerViewItems.add(null);
            notifyItemInserted(getItemCount() - 1);
        } else {
            if (this.recyclerViewItems.size() > 0) {
                // The last content entry is removed, and the notified position adds the header count.
                int lastIndex = recyclerViewItems.size() - 1;
                recyclerViewItems.remove(lastIndex);
                notifyItemRemoved(getHeaderItemCount() + lastIndex);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder result;

        switch (viewType) {
            case ITEM_TYPE_DATA:
                ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.avatar, parent, false);
                AdCard adCard = new AdCard.Builder(context)
                        .setAvatarView(image)
                        .setImageLoader((imageView, uri, placeholder, callback) -> {
                            // The radius is read from resources on each image load rather than
                            // once per holder.
                            int radius = context.getResources().getDimensionPixelSize(R.dimen.adcard_image_radius);
                            // Uses the glideRequests field as it stands when the image loads, so
                            // setGlideRequests must be called before cards display images.
                            YamsUtils.loadAds(glideRequests, uri.toString(), imageView, radius, callback);
                        })
                        .withDefaults()
                        .showBadge(false)
                        .load(false)
                        .build();
                // The AdCard itself is the holder's item view; addItemDataView casts itemView back
                // to AdCard when binding.
                result = new ItemViewHolder(adCard);
                break;

            case ITEM_TYPE_ADD_BUTTON:
                View addItemView = LayoutInflater.from(context).inflate(R.layout.view_profile_ads_list_add_item, parent, false);
                result = new AddItemViewHolder(addItemView);
                break;

            case ITEM_TYPE_APPNEXUS_BANNER:
                View appnexusBannerView = LayoutInflater.from(context).inflate(R.layout.view_appnexus_banner, parent, false);
                result = new AppNexusBannerViewHolder(appnexusBannerView);
                break;

            case ITEM_TYPE_APPNEXUS_NATIVE_BANNER:
                View nativeBannerView = LayoutInflater.from(context).inflate(R.layout.view_appnexus_native_banner, parent, false);
                result = new AppNexusNativeBannerViewHolder(nativeBannerView);
                break;

            case ITEM_TYPE_AFS_BANNER:
                View afsBannerView = LayoutInflater.from(context).inflate(R.layout.view_afs_banner, parent, false);
                result = new AFSBannerViewHolder(afsBannerView);
                break;

            // ITEM_TYPE_PROGRESSBAR and any unmatched type fall here and get a progress row.
            default:
                View progressBarView = LayoutInflater.from(context).inflate(R.layout.view_adslist_progressbar_item, parent, false);
                result = new ProgressViewHolder(progressBarView);
                break;
        }
        return result;
    }

    @Override
    public int getContentItemViewType(int contentPosition) {
        if (contentPosition < recyclerViewItems.size()) {
            if (recyclerViewItems.get(contentPosition) instanceof AppNexusBannerView) {
                return ITEM_TYPE_APPNEXUS_BANNER;
            } else if (recyclerViewItems.get(contentPosition) instanceof AppNexusNativeBannerView) {
                return ITEM_TYPE_APPNEXUS_NATIVE_BANNER;
            } else if (recyclerViewItems.get(contentPosition) instanceof AFSBannerView) {
                return ITEM_TYPE_AFS_BANNER;
            } else if (recyclerViewItems.get(contentPosition) == null) {
                return ITEM_TYPE_PROGRESSBAR;
            } else {
                return ITEM_TYPE_DATA;
            }
        } else {
            return ITEM_TYPE_PROGRESSBAR;
        }
    }

    @Override
    protected  int getHeaderItemViewType(int headerPosition) {
        // Gives each header its own type: header 0 gets 99 and header 1 gets 100, so
        // onCreateHeaderItemViewHolder can recover the index by subtracting 99.
        return ITEM_TYPE_HEADER_VIEW + headerPosition;
    }

    @Override
    protected int getHeaderItemCount() {
        return mHeaders.size();
    }

    @Override
    protected int getFooterItemCount() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int headerViewType) {
        // Each header position has its own view type, which selects that position's header view.
        return new HeaderViewHolder(mHeaders.get(headerViewType - ITEM_TYPE_HEADER_VIEW));
    }

    void addHeaderView(View headerView) {
        // Adding a header moves every content row down, so the whole data set is reported as
        // changed.
        mHeaders.add(headerView);
        notifyDataSetChanged();
    }

    void clearHeaders() {
        // Clears the list without sending any change notification to RecyclerView.
        mHeaders.clear();
    }

    void setTrackingInfo(TrackingInfo trackingInfo) {
        mTrackingInfo = trackingInfo;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int footerViewType) {
        return null;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the content position, and it selects one of the add...
        // routines below.
        int dataViewType = getContentItemViewType(position);
        switch (dataViewType) {
            case ITEM_TYPE_DATA:
                addItemDataView(position, holder);
                break;
            case ITEM_TYPE_PROGRESSBAR:
                addProgressBarView(holder);
                break;
            case ITEM_TYPE_ADD_BUTTON:
                addAddButtonView(holder);
                break;
            case ITEM_TYPE_APPNEXUS_BANNER:
                addAppNexusDisplayBannerView(position, holder);
                break;
            case ITEM_TYPE_APPNEXUS_NATIVE_BANNER:
                addAppNexusNativeBannerView(position, holder);
                break;
            case ITEM_TYPE_AFS_BANNER:
                addAFSBannerView(position, holder);
                break;
            default:
                Timber.e("Wrong item type!");
                break;
        }
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int headerPosition) {
        // do nothing
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int footerPosition) {
        // do nothing
    }

    /**
     * Binds title, price and shop highlight only when present, then loads the ad image and avatar
     * and attaches the click handler. A ClassCastException, from an entry that is not an
     * AdvertDetail or a holder that is not an AdCard item, is logged and the row stays unbound.
     */
    private void addItemDataView(int contentPosition, RecyclerView.ViewHolder holder) {
        try {
            AdvertDetail advert = (AdvertDetail) recyclerViewItems.get(contentPosition);
            AdCard adcard = (AdCard) holder.itemView;

            if (advert != null) {
                if (advert.getTitle() != null) {
                    adcard.setShortTitle(advert.getTitle());
                }

                if (advert.getLocalizedPrice() != null) {
                    adcard.setPrice(advert.getLocalizedPrice());
                }

                // The shop label and highlight are both driven by whether the advert has a shop,
                // so they switch on and off together.
                adcard.setHighlightText(advert.getShop() != null ? holder.itemView.getResources().getString(R.string.shop) : null);
                adcard.setHighlighted(advert.getShop() != null);

                loadItemDataImage(advert, adcard);
                loadItemDataAvatar(advert, ((ItemViewHolder) holder).avatar);

                // The lambda captures the content position at bind time and uses it as the rank
                // when the card is tapped.
                holder.itemView.setOnClickListener(v -> onItemDataClick(contentPosition, advert, v.getContext()));
            }
        } catch (ClassCastException e) {
            Timber.e(e);
        }
    }

    /**
     * Shop adverts get the default avatar size, a rounded-corner background and a shop
     * placeholder; other adverts get the small size and a circular background.
     */
    private void loadItemDataAvatar(AdvertDetail advert, ImageView avatarView) {
        int size;
        String iconUrl = getAvatarUrl(advert);

        if (advert.getShop() != null) {
            size = avatarView.getResources().getDimensionPixelSize(R.dimen.northstar_avatar_size_default);
        } else {
            size = avatarView.getResources().getDimensionPixelSize(R.dimen.northstar_avatar_size_small);
        }

        // Casting to ConstraintLayout.LayoutParams requires the avatar to sit inside a
        // ConstraintLayout within the card.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        avatarView.setLayoutParams(layoutParams);

        if (advert.getShop() != null) {
            int radius = avatarView.getResources().getDimensionPixelSize(R.dimen.adcard_image_radius);
            avatarView.setBackgroundResource(R.drawable.rounded_corner_white_bg);
            YamsUtils.loadAvatarWithRoundedCorner(glideRequests, iconUrl, R.drawable.ic_shop_icon_placeholder, radius, avatarView);
        } else {
            avatarView.setBackgroundResource(R.drawable.circle_white_bg);
            YamsUtils.loadAvatar(glideRequests, iconUrl, avatarView);
        }
    }

    /**
     * Without a thumbnail an empty Uri is still set, so a reused card is given a new image source.
     * The calls after it show the card, start loading and reveal the image in that order.
     */
    private void loadItemDataImage(AdvertDetail advert, AdCard adcard) {
        if (advert.getThumbnail() != null) {
            adcard.setAdImage(Uri.parse(advert.getThumbnail()));
        } else {
            adcard.setAdImage(Uri.parse(""));
        }
        adcard.show();
        adcard.load();
        adcard.showAdImage();
    }

    /**
     * A shop's logo is used whenever present; otherwise a user's avatar URL is taken only if it
     * starts with "http", which also admits "https". An empty string is returned when neither
     * applies.
     */
    private String getAvatarUrl(AdvertDetail advert) {
        String iconUrl = "";

        if (advert.getShop() != null) {
            if (advert.getShop().getLogo() != null)
                iconUrl = advert.getShop().getLogo();
        } else {
            if (advert.getUser() != null && advert.getUser().getAvatar() != null && advert.getUser().getAvatar().getUrl() != null && advert.getUser().getAvatar().getUrl().startsWith(PROTOCOL_HTTP))
                iconUrl = advert.getUser().getAvatar().getUrl();
        }

        return iconUrl;
    }

    /**
     * Runs only for adverts with a uuid. Content index 0 is sent as rank 1 to both the analytics
     * event and the detail screen.
     */
    private void onItemDataClick(int position, AdvertDetail advert, Context context) {
        if (advert != null && advert.getUuid() != null) {
            analyticUtils.sendSearchEngagementEvent(advert, searchQueryUsedForAnalytics, (position + OFFSET_ARRAY_BY_ONE), mTrackingInfo, categoriesAgent);
            Intent intent = AdvertDetailActivity.start(context, advert.getUuid(), accessProfileEnabled, (position + OFFSET_ARRAY_BY_ONE),
                    searchQueryUsedForAnalytics, mTrackingInfo, advert.getTitle(), advert.getLocalizedPrice());
            // From NavigationActivity the detail screen is started for a result using
            // ACTIVITY_DETAILS_CODE; any other context starts it without waiting for a result.
            if (context instanceof NavigationActivity) {
                ((Activity) context).startActivityForResult(intent, NavigationActivity.RequestCodes.ACTIVITY_DETAILS_CODE);
            } else {
                context.startActivity(intent);
            }
            // The slide transition is applied only when the context is an Activity, right after
            // the start call.
            if (context instanceof Activity) {
                Timber.d("Started animation");
                ((Activity) context).overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        }
    }

    private void addProgressBarView(RecyclerView.ViewHolder holder) {
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
        // The bar is always set indeterminate before any tint is applied.
        progressViewHolder.progressBar.setIndeterminate(true);
        paintProgressBar(progressViewHolder);
    }

    private void paintProgressBar(ProgressViewHolder progressViewHolder) {
        // The indeterminate drawable is tinted with the primary colour only below API 21 and only
        // when that drawable exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && progressViewHolder.progressBar.getIndeterminateDrawable() != null) {
            progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(progressViewHolder.itemView.getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    private void addAddButtonView(RecyclerView.ViewHolder holder) {
        // The click goes to startPostListing with the view's own context.
        holder.itemView.setOnClickListener(v -> startPostListing(v.getContext()));
    }

    private void addAppNexusDisplayBannerView(int position, RecyclerView.ViewHolder holder) {
        // If this position already holds the display banner, binding does nothing, so a rebind of
        // the same row does not re-add the view.
        if (displayBannerNotDrawnYet(position)) {
            AppNexusBannerViewHolder vh = (AppNexusBannerViewHolder) holder;

            try {
                AppNexusBannerView view = (AppNexusBannerView) recyclerViewItems.get(position);
                if (view != null) {
                    ViewGroup layout = (ViewGroup) vh.itemView;
                    // Clears whatever the recycled holder showed before adding the banner.
                    layout.removeAllViews();
                    // Android lets a view have only one parent, so the banner is detached from any
                    // earlier row before being added here.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    layout.addView(view);
                }
            } catch (ClassCastException e) {
                Timber.e(e);
            }

            // Recorded even when the cast failed or the entry was null, so the same position is
            // skipped on its next bind.
            currentPositionDisplay = position;
        }
    }

    /**
     * True when the position differs from the last one given a display banner; with -1 stored,
     * every position counts as not drawn.
     */
    private boolean displayBannerNotDrawnYet(int position) {
        return position != currentPositionDisplay;
    }

    private boolean nativeBannerNotDrawnYet(int position) {
        return position != currentPositionNative;
    }

    private boolean afsBannerNotDrawnYet(int position) {
        return position != currentPositionAFS;
    }

    /**
     * Same flow as the display banner, with native banner views and currentPositionNative.
     */
    private void addAppNexusNativeBannerView(int position, RecyclerView.ViewHolder holder) {
        if (nativeBannerNotDrawnYet(position)) {
            AppNexusNativeBannerViewHolder vh = (AppNexusNativeBannerViewHolder) holder;

            try {
                AppNexusNativeBannerView view = (AppNexusNativeBannerView) recyclerViewItems.get(position);
                if (view != null) {
                    ViewGroup layout = (ViewGroup) vh.itemView;
                    layout.removeAllViews();
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    layout.addView(view);
                }
            } catch (ClassCastException e) {
                Timber.e(e);
            }

            currentPositionNative = position;
        }
    }

    /**
     * Same flow as the display banner, with AFS banner views and currentPositionAFS.
     */
    private void addAFSBannerView(int position, RecyclerView.ViewHolder holder) {
        if (afsBannerNotDrawnYet(position)) {
            AFSBannerViewHolder vh = (AFSBannerViewHolder) holder;

            try {
                AFSBannerView view = (AFSBannerView) recyclerViewItems.get(position);
                if (view != null) {
                    ViewGroup layout = (ViewGroup) vh.itemView;
                    layout.removeAllViews();
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    layout.addView(view);
                }
            } catch (ClassCastException e) {
                Timber.e(e);
            }

            currentPositionAFS = position;
        }
    }

    /**
     * Has an effect only when the context implements NavigationContract.Ui; in any other context
     * the tap is ignored.
     */
    private void startPostListing(Context context) {
        if (context instanceof NavigationContract.Ui) {
            ((NavigationContract.Ui) context).startPostListing(false);
        }
    }

    @Override
    public int getContentItemCount() {
        // Counts only content entries, including null loading placeholders, and not headers.
        return recyclerViewItems != null ? recyclerViewItems.size() : 0;
    }

    /**
     * Takes a content index. It returns the advert's distance when the index is in range and the
     * entry is an AdvertDetail, and UNKNOW_DISTANCE otherwise; with three entries, index 5 or
     * index -1 gives -1.
     */
    Float extractDistanceForAdvertAtIndex(int index) {
        Float distance = UNKNOW_DISTANCE;
        if (recyclerViewItems != null && index >= 0 && recyclerViewItems.size() > index && recyclerViewItems.get(index) != null && recyclerViewItems.get(index) instanceof AdvertDetail) {
            AdvertDetail advertDetail = (AdvertDetail) recyclerViewItems.get(index);
            distance = advertDetail.getDistance();
        }
        return distance;
    }
}
