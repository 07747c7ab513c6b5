/*
 * A LinearLayout that shows a single AppNexus native ad as an AdCard. Each constructor builds the
 * two maker helpers, one reusable request and a loading placeholder card. loadBanner fills the
 * request with member id, inventory code and keywords, then starts loading with this view as
 * listener. onAdLoaded swaps the placeholder for a card built from the response and registers
 * impression tracking on this view. isAttached follows the window attach callbacks and gates Glide
 * image loads while the view is off-window.
 */
package com.oblera.android.rocket.features.advertising;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnexus.opensdk.NativeAdRequest;
import com.appnexus.opensdk.NativeAdRequestListener;
import com.appnexus.opensdk.NativeAdResponse;
import com.appnexus.opensdk.NativeAdSDK;
import com.appnexus.opensdk.ResultCode;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.components.adcard.AdCard;
import com.oblera.android.rocket.utils.GlideApp;
import com.oblera.android.rocket.utils.ResourcesUtils;
import com.oblera.android.rocket.utils.YamsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

public class AppNexusNativeBannerView extends LinearLayout implements NativeAdRequestListener {

    //AppNexus member id sent together with the inventory code
    private static final int MEMBER_ID = 3296;
    /**
     * Reused across loadBanner calls; its keywords are cleared before each load.
     */
    private NativeAdRequest nativeAdRequest;

    private AppNexusInventoryCodeMaker appNexusInventoryCodeMaker;
    private AppNexusCustomKeywordsMapMaker appNexusCustomKeywordsMapMaker;

    /**
     * Checked before every Glide load in onAdLoaded and in the ad card's image loader.
     */
    private boolean isAttached;

    public AppNexusNativeBannerView(Context context) {
        super(context);
        createAppNexusObjects();
    }

    public AppNexusNativeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createAppNexusObjects();
    }

    public AppNexusNativeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createAppNexusObjects();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    /**
     * Called from every constructor. The makers copy the Constants values once here, so later
     * changes to those values are not seen.
     */
    private void createAppNexusObjects() {
        clearView();
        setPlaceholder();
        appNexusInventoryCodeMaker = new AppNexusInventoryCodeMaker(Constants.advertisingCountryCodeForAppNexus, Constants.advertisingSiteNameForAppNexus,
                Constants.advertisingMasterCategoriesForAppNexus);
        appNexusCustomKeywordsMapMaker = new AppNexusCustomKeywordsMapMaker(Constants.advertisingCountryCodeForAppNexus, Constants.advertisingSiteNameForAppNexus);
        nativeAdRequest = new NativeAdRequest(getContext(),null); //no placement id, inventory code and member id are set later
    }

    public void loadBanner(AppNexusBannerParams appNexusBannerParams) {

        // A null inventory code leaves the placeholder in place and sends no request.
        String invCode = appNexusInventoryCodeMaker.makeInventoryCode(appNexusBannerParams);
        if (invCode != null) {

            nativeAdRequest.setInventoryCodeAndMemberID(MEMBER_ID, invCode);
            // Clearing first keeps keywords from an earlier loadBanner on this reused request from
            // carrying over.
            nativeAdRequest.clearCustomKeywords();

            Map<String,String> customKeywordsMap = appNexusCustomKeywordsMapMaker.makeCustomKeywordsMap(appNexusBannerParams);
            if (BannerViewsUtils.isMapValid(customKeywordsMap)) {
                addCustomKeywords(customKeywordsMap);
            }

            // Params are known to be non-null here, because makeInventoryCode returns null for
            // null params, so the multimap maker can read them directly.
            Map<String,ArrayList<String>> customKeywordsMultimap = appNexusCustomKeywordsMapMaker.makeCustomKeywordsMultimap(appNexusBannerParams);
            if ((customKeywordsMultimap != null) && (!customKeywordsMultimap.isEmpty())) {
                addCustomKeywordsMultimap(customKeywordsMultimap);
            }

            // The listener is set before loadAd so the result reaches onAdLoaded or onAdFailed.
            nativeAdRequest.setListener(this);
            nativeAdRequest.shouldLoadIcon(true);
            nativeAdRequest.shouldLoadImage(true);
            nativeAdRequest.loadAd();

        }

    }

    private void addCustomKeywords(Map<String, String> keywordsMap) {
        //add custom keywords map to nativeAdRequest

        Iterator<Map.Entry<String, String>> it = keywordsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            nativeAdRequest.addCustomKeywords(pair.getKey(), pair.getValue());
        }

    }

    /**
     * Each value is added as a separate call with the same key, so a key with values ["a", "b"]
     * adds two keyword entries.
     */
    private void addCustomKeywordsMultimap(Map<String, ArrayList<String>> keywordsMultimap) {
        //add custom keywords multimap to nativeAdRequest

        Iterator<Map.Entry<String, ArrayList<String>>> it = keywordsMultimap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ArrayList<String>> pair = it.next();
            ArrayList<String> keyValues = pair.getValue();
            Iterator<String> keyValuesIterator = keyValues.iterator();
            while (keyValuesIterator.hasNext()) {
                String keyValue = keyValuesIterator.next();
                nativeAdRequest.addCustomKeywords(pair.getKey(), keyValue);
            }
        }

    }

    /**
     * The card uses an empty image Uri and a loading background drawable, with the placeholder
     * string as both price and title.
     */
    private void setPlaceholder() {
        Uri placeholderImageUri = Uri.parse(""); //empty image uri for the placeholder card
        String titlePlaceholder = ResourcesUtils.getString(R.string.advertising_native_placeholder);
        AdCard adCard = new AdCard.Builder(getContext())
                .setImageUri(placeholderImageUri)
                .setImageLoader((imageView, imageUri, category, listener) -> {
                    int imageRadius = getContext().getResources().getDimensionPixelSize(R.dimen.adcard_image_radius);
                    YamsUtils.loadAds(GlideApp.with(this), imageUri.toString(), imageView, imageRadius, listener);
                })
                .showAdImage(true)
                .setPrice(titlePlaceholder)
                .setShortTitle(titlePlaceholder)
                .withDefaults()
                .load(true)
                .build();
        adCard.setShortTitleVisible(true);
        adCard.setAdPlaceholderImage(R.drawable.adcard_loading_background);
        // A ClassCastException here is only logged, and the card is still added.
        try {
            adCard.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        } catch (ClassCastException e) {
            Timber.e(e);
        }
        adCard.setVisibility(VISIBLE);
        adCard.setState(100);
        addView(adCard);
        setVisibility(VISIBLE);

    }

    @Override
    public void onAdLoaded(NativeAdResponse nativeAdResponse) {
        // Removes the placeholder or a previous ad before the new card is added.
        clearView();

        //unregister tracking of any previously shown ad
        NativeAdSDK.unRegisterTracking(this);

        //fill the views
        Uri imageUri = Uri.parse(nativeAdResponse.getImageUrl());

        // Inflating with this as parent but attachToRoot false gives the avatar LinearLayout
        // layout params without adding it to this view, which is why the cast below to
        // LayoutParams can succeed; the card takes the avatar through setAvatarView.
        ImageView avatar = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.avatar, this, false);
        int iconSize = avatar.getResources().getDimensionPixelSize(R.dimen.northstar_avatar_size_default);
        try {
            LayoutParams imageParams = (LayoutParams) avatar.getLayoutParams();
            imageParams.width = iconSize;
            imageParams.height = iconSize;
            avatar.setLayoutParams(imageParams);
        } catch (ClassCastException e) {
            Timber.e(e);
        }
        avatar.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        // The response bitmap is shown first; when the view is attached, Glide then loads the icon
        // URL with rounded corners, using the shop icon as placeholder.
        avatar.setImageBitmap(nativeAdResponse.getIcon());

        if (isAttached) {
            YamsUtils.loadAvatarWithRoundedCorner(GlideApp.with(this),
                    nativeAdResponse.getIconUrl(),
                    R.drawable.ic_shop_icon_placeholder,
                    avatar.getResources().getDimensionPixelSize(R.dimen.adcard_image_radius),
                    avatar);
        }

        AdCard adCard = new AdCard.Builder(getContext())
                .setImageUri(imageUri)
                .setImageLoader((imageView, imageUri1, category, listener) -> {
                    int imageRadius = getContext().getResources().getDimensionPixelSize(R.dimen.adcard_image_radius);
                    if (isAttached) {
                        YamsUtils.loadAds(GlideApp.with(this), imageUri1.toString(), imageView, imageRadius, listener);
                    }
                })
                .setAvatarView(avatar)
                .setPrice(nativeAdResponse.getTitle())
                .setShortTitle(nativeAdResponse.getDescription())
                .setBadgeText(ResourcesUtils.getString(R.string.advertising_label))
                .setBadgeTextColor(android.R.color.white)
                .setBadgeBackgroundColor(R.color.advertising_native_badge_color)
                .withDefaults()
                .show(true)
                .load(false)
                .build();
        // Price and title views are limited to one line ending in an ellipsis, so long ad text
        // does not grow the card.
        adCard.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) adCard.getPriceView()).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) adCard.getPriceView()).setMaxLines(1);
        ((TextView) adCard.getShortTitleView()).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) adCard.getShortTitleView()).setMaxLines(1);
        adCard.setVisibility(VISIBLE);

        adCard.setState(100);
        adCard.setState(200);

        addView(adCard);
        setVisibility(VISIBLE);

        //register tracking of the loaded ad on this view
        NativeAdSDK.registerTracking(nativeAdResponse, this, new EmptyNativeAdEventListener());

    }

    @Override
    public void onAdFailed(ResultCode resultCode) {
        Timber.e(resultCode.toString());
    }

    /**
     * Skips removeAllViews when there are no children.
     */
    private void clearView() {
        if (this.getChildCount() != 0) {
            removeAllViews();
        }
    }
}
