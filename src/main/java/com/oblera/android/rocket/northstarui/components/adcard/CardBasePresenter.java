/*
 * Holds the content, style and visibility of an ad card and drives a CardContract.View with them.
 * On construction it attaches itself to the view and fills its fields, taking content from the
 * AdViewModel inside the AdCardParams if there is one and from the params otherwise. It then
 * writes texts, colors, label kind and config visibility to the view. State changes go through
 * doStateChange: entering loading starts an image load, and the loader callback moves the card to
 * normal state and tells the image-load listener. Most public setters only store fields, and their
 * values reach the view through from.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.oblera.android.rocket.northstarui.ImageLoader;
import com.oblera.android.rocket.northstarui.R;

/**
 * Subclasses share the protected fields and can reuse doStateChange, startLoadingImage and
 * applyDefaults.
 */
public abstract class CardBasePresenter implements CardContract.Presenter {

    protected AdCardParams config;
    protected CardCompat.AdViewModel adViewModel;

    /**
     * The starting value is assigned directly, so no view state method runs and no image load
     * starts until setState or doStateChange is called.
     */
    @AdCardState protected int state = 100;
    protected String shortTitle;
    protected String price;
    protected Uri imageUri;
    protected boolean hasImage;
    protected boolean hasPlaceholderImage;
    @DrawableRes protected int placeholderRes;
    protected String badgeText;
    protected String highlightText;
    protected String labelText;
    protected boolean isOwnAd;

    @ColorRes private int badgeBackgroundColor;
    @ColorRes private int badgeTextColor;
    @ColorRes private int labelTextColor;
    private int labelType;
    @ColorRes protected int highlightColor;
    protected boolean isHighlightTitleFullWidth;
    protected String actionButtonText;

    protected boolean priceVisible;
    protected boolean shortTitleVisible;
    protected boolean badgeVisible;
    protected boolean highlightVisible;
    protected boolean labelVisible;
    protected boolean adImageVisible;
    protected boolean avatarVisible;

    protected CardListener.OnAdCardClickListener clickListener;
    protected CardListener.OnActionButtonClickListener actionButtonClickListener;
    protected CardListener.OnStateChangeListener stateChangeListener;
    protected CardListener.OnImageLoadListener imageLoadListener;

    private CardContract.View view;
    private ImageLoader.Client imageLoaderClient;

    /**
     * Success and error both lead to state 200, so the card leaves loading whatever the image
     * outcome. Only the image-load listener learns which one happened.
     */
    protected ImageLoader.Callback imageLoaderCallback = new ImageLoader.Callback() {
        @Override
        public void onSuccess() {
            doStateChange(200);
            notifyImageLoadListenerOnSuccess();
        }

        @Override
        public void onError() {
            doStateChange(200);
            notifyImageLoadListenerOnError();
        }
    };

    /**
     * The view must not be null: init calls view.attachPresenter before the null check in
     * setupProperties.
     */
    public CardBasePresenter(CardContract.View view, AdCardParams cardViewModel, ImageLoader.Client imageLoaderClient) {
        this.view = view;
        this.config = cardViewModel;
        this.imageLoaderClient = imageLoaderClient;
        init();
    }

    //Initialize all internal properties, mapping from adViewModel or config, and also mapping to the view
    private void init() {
        view.attachPresenter(this);
        setupProperties();
        applyPropertiesToView();
    }


    private void setupProperties() {
        // With a null config every field keeps its Java default. applyPropertiesToView still runs
        // afterwards but skips its config visibility block.
        if (view == null || config == null) return;

        // An AdViewModel in the params takes precedence for content only. Colors, label type,
        // visibility and action text below always come from config.
        if(config.getAdViewModel() != null) {
            loadFromViewModel(config.getAdViewModel());
        } else {
            loadFromConfig();
        }

        badgeTextColor = config.getBadgeTextColor();
        badgeBackgroundColor = config.getBadgeBackgroundColor();
        badgeVisible = config.isBadgeVisible();
        labelTextColor = config.getLabelTextColor();
        labelType = config.getLabelType();
        highlightVisible = config.isHighlightVisible();
        labelVisible = config.isLabelVisible();
        priceVisible = config.isPriceVisible();
        shortTitleVisible = config.isShortTitleVisible();
        avatarVisible = config.isAvatarVisible();
        adImageVisible = config.isAdImageVisible();
        actionButtonText = config.getActionButtonText();
        // The avatar view is only installed when the params supply one.
        setupAvatarView(config.getAvatarView());
    }

    private void applyPropertiesToView() {
        view.setPrice(price);
        view.setShortTitle(shortTitle);
        view.setBadgeText(badgeText);
        view.setHighlightText(highlightText);
        view.setLabelText(labelText);
        // A zero resource means no placeholder was given, so the library drawable is used for
        // later image loads. hasPlaceholderImage was computed earlier and stays as it was.
        if (placeholderRes == 0) {
            placeholderRes = R.drawable.ic_ad_image_placeholder;
        }

        // Zero colors are skipped, so the view keeps its own colors for those parts.
        if(badgeTextColor != 0) view.setBadgeTextColor(badgeTextColor);
        if(badgeBackgroundColor != 0) view.setBadgeBackgroundColor(badgeBackgroundColor);
        if(labelTextColor != 0) view.setLabelTextColor(labelTextColor);

        // 102 = error label, 101 = warning label
        if(labelType == AdCardParams.LABEL_ERROR) view.setErrorLabel();
        else if(labelType == AdCardParams.LABEL_WARNING) view.setWarningLabel();
        else view.hideLabel();

        // The view gets config's flags, not the presenter's visibility fields. Changes made by the
        // visibility setters or applyDefaults show only in the getters.
        if(config != null) {
            view.setBadgeVisible(config.isBadgeVisible());
            view.setHighlighted(config.isHighlightVisible());
            view.setLabelVisible(config.isLabelVisible());
            view.setPriceVisible(config.isPriceVisible());
            view.setShortTitleVisible(config.isShortTitleVisible());
            view.setAdImageVisible(config.isAdImageVisible());
            view.setAvatarVisible(config.isAvatarVisible());
        }
    }

    /**
     * This path does not set highlightColor, so that field keeps its previous value.
     */
    private void loadFromViewModel(CardCompat.AdViewModel viewModel) {
        price = viewModel.getPrice();
        shortTitle = viewModel.getShortTitle();
        badgeText = viewModel.getBadgeText();
        highlightText = viewModel.getHighlightText();
        labelText = viewModel.getLabelText();
        isOwnAd = viewModel.isOwnAd();
        hasImage = viewModel.hasImage();
        hasPlaceholderImage = viewModel.hasPlaceholder();
        imageUri = viewModel.getImageUrl();
        placeholderRes = viewModel.getImagePlaceholder();
    }

    private void loadFromConfig() {
        price = config.getPrice();
        shortTitle = config.getShortTitle();
        badgeText = config.getBadgeText();
        highlightText = config.getHighlightText();
        highlightColor = config.getHighlightColor();
        labelText = config.getLabelText();
        isOwnAd = config.isOwnAd();
        imageUri = config.getImageUri();
        // hasImage follows the URI. For example, a null URI gives false, and startLoadingImage
        // later skips the loader and hides the image.
        hasImage = imageUri != null;
        placeholderRes = config.getImagePlaceholderRes();
        hasPlaceholderImage = placeholderRes != 0;
    }

    /**
     * Only these four flags are reset. The badge, highlight and label flags keep their values.
     */
    protected void applyDefaults() {
        priceVisible = true;
        shortTitleVisible = true;
        avatarVisible = true;
        adImageVisible = true;
    }

    // 100 = loading, 200 = normal, 300 = error
    protected void doStateChange(@AdCardState int newState) {
        state = newState;
        switch(newState) {
            case 100:
                view.showLoadingState();
                break;
            case 200:
                view.showNormalState();
                break;
            case 300:
                view.showErrorState();
                break;
        }

        if(stateChangeListener != null) {
            stateChangeListener.onStateChanged(newState);
        }

        // With a null URI this nests a call: 100 leads to startLoadingImage, which calls
        // doStateChange(200). The listener then receives 100 followed by 200.
        if(newState == 100) {
            startLoadingImage();
        }
    }

    /**
     * Uses the current imageUri and placeholderRes, so setAdImage and setAdPlaceholderImage only
     * affect the next loading state.
     */
    protected void startLoadingImage() {
        if (imageUri != null) {
            imageLoaderClient.loadImage(view.getAdImageView(), imageUri, placeholderRes, imageLoaderCallback);
        } else {
            doStateChange(200);
            // Runs after the switch to normal state, so the normal state is shown first and then
            // the image area is hidden.
            view.hideAdImage();
        }
    }

    private void notifyImageLoadListenerOnSuccess() {
        if(imageLoadListener != null) {
            imageLoadListener.onSuccess();
        }
    }

    private void notifyImageLoadListenerOnError() {
        if(imageLoadListener != null) {
            imageLoadListener.onError();
        }
    }

    /**
     * A null avatar leaves whatever avatar the view already has.
     */
    private void setupAvatarView(View avatarView) {
        if(avatarView != null) {
            view.setAvatarView(avatarView);
        }
    }

    /*
       Public API
     */
    @Override
    public final void setView(CardContract.View view) {
        // Only the reference changes. The new view is not attached and receives no properties
        // until from or a state change.
        this.view = view;
    }

    @Override
    public void from(CardCompat.AdViewModel viewModel) {
        // Replaces content fields from the model, resets four visibility flags and pushes the
        // result to the view. It does not change state or start an image load.
        adViewModel = viewModel;
        loadFromViewModel(adViewModel);
        applyDefaults();
        applyPropertiesToView();
    }

    @Override
    public void setState(@AdCardState int state) {
        // doStateChange assigns the field as well, and on 100 it also starts the image load.
        this.state = state;
        doStateChange(state);
    }

    @AdCardState
    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    @Override
    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * hasImage is not updated here. It still reflects the value computed at setup or in from.
     */
    @Override
    public void setAdImage(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public void setAdPlaceholderImage(@DrawableRes int adPlaceholderImageRes) {
        this.placeholderRes = adPlaceholderImageRes;
    }

    @Override
    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    @Override
    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    @Override
    public void setHighlightTitleFullWidth(boolean isFullWidth) {
        this.isHighlightTitleFullWidth = isFullWidth;
    }

    @Override
    public void setHighlightColor(@ColorRes int color) {
        this.highlightColor = color;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public String getHighlightText() {
        return highlightText;
    }

    @Override
    public boolean isHighlightTitleFullWidth() {
        return isHighlightTitleFullWidth;
    }

    @Override
    public int getHighlightColor() {
        return highlightColor;
    }

    /**
     * The color setters only store the value. It is applied, when non-zero, the next time from
     * runs.
     */
    @Override
    public void setBadgeTextColor(int color) {
        this.badgeTextColor = color;
    }

    @Override
    public void setBadgeBackgroundColor(int color) {
        this.badgeBackgroundColor = color;
    }

    @Override
    public void setLabelText(String text) {
        this.labelText = text;
    }

    @Override
    public String getLabelText() {
        return labelText;
    }

    @Override
    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    /**
     * The label type setters only record the kind. from applies it through setErrorLabel,
     * setWarningLabel or hideLabel.
     */
    @Override
    public void setWarningLabel() {
        this.labelType = AdCardParams.LABEL_WARNING;
    }

    @Override
    public void setErrorLabel() {
        this.labelType = AdCardParams.LABEL_ERROR;
    }

    @Override
    public void hideLabel() {
        this.labelType = AdCardParams.LABEL_NONE;
    }

    @Override
    public void setOwnAd(boolean isOwnAd) {
        this.isOwnAd = isOwnAd;
    }

    @Override
    public boolean isOwnAd() {
        return isOwnAd;
    }

    @Override
    public boolean hasImage() {
        return hasImage;
    }

    @Override
    public void setOnClickListener(@Nullable CardListener.OnAdCardClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnActionButtonClickListener(@Nullable CardListener.OnActionButtonClickListener listener) {
        this.actionButtonClickListener = listener;
    }

    @Override
    public void setOnStateChangeListener(@Nullable CardListener.OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public void setOnImageLoadListener(@Nullable CardListener.OnImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public boolean isPriceVisible() {
        return priceVisible;
    }

    @Override
    public boolean isShortTitleVisible() {
        return shortTitleVisible;
    }

    @Override
    public boolean isBadgeVisible() {
        // Visibility needs both the flag and non-empty text. For example, badgeVisible true with
        // badgeText "" returns false, and the same holds for highlight and label.
        if(TextUtils.isEmpty(badgeText)) return false;
        return badgeVisible;
    }

    @Override
    public boolean isHighlightVisible() {
        if(TextUtils.isEmpty(highlightText)) return false;
        return highlightVisible;
    }

    @Override
    public boolean isLabelVisible() {
        if(TextUtils.isEmpty(labelText)) return false;
        return labelVisible;
    }

    @Override
    public boolean isAdImageVisible() {
        return adImageVisible;
    }

    @Override
    public boolean isAvatarVisible() {
        return avatarVisible;
    }

    /**
     * Like the other visibility setters, this changes only what the getter reports, not the view.
     */
    @Override
    public void setPriceVisibile(boolean visibility) {
        this.priceVisible = visibility;
    }

    @Override
    public void setShortTitleVisibile(boolean visibility) {
        this.shortTitleVisible = visibility;
    }

    @Override
    public void setBadgeVisible(boolean visibility) {
        this.badgeVisible = visibility;
    }

    @Override
    public void setHighlightVisible(boolean visibility) {
        this.highlightVisible = visibility;
    }

    @Override
    public void setLabelVisible(boolean visibility) {
        this.labelVisible = visibility;
    }

    @Override
    public void setAdImageVisible(boolean visibility) {
        this.adImageVisible = visibility;
    }

    @Override
    public void setAvatarVisible(boolean visibility) {
        this.avatarVisible = visibility;
    }

    /**
     * Stored for the getter only; nothing here passes it to the view.
     */
    @Override
    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    @Override
    public String getActionButtonText() {
        return actionButtonText;
    }
}
