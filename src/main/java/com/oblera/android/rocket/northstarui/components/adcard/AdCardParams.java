/*
 * Holds every setting of one ad card as plain mutable fields: visibility flags, texts, color and
 * drawable resource ids, a label type code, the avatar view, the action-button text, and the show
 * and load choices. Setters store their argument without checks and getters return it as stored,
 * so null strings and any int pass through unchanged. The long constructor fills most fields at
 * once, adjusting only for a zero placeholder id and a null avatar view.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.oblera.android.rocket.northstarui.R;

public class AdCardParams {
    /**
     * Both start false, so only an explicit showInstantly(true) or loadInstantly(true) makes
     * build() show or load at once; the long constructor never sets them.
     */
    private boolean showInstantly = false;
    private boolean loadInstantly = false;
    /**
     * The three codes are distinct values; setLabelType() stores any int without checking that it
     * is one of them.
     */
    public static final int LABEL_NONE = 100;
    public static final int LABEL_WARNING = 101;
    public static final int LABEL_ERROR = 102;
    private boolean isOwnAd = false;
    /**
     * The color ids stay 0 until a setter runs; neither the long constructor nor any other path
     * sets them, or the highlight color, implicitly.
     */
    @ColorRes
    private int badgeTextColor = 0;
    @ColorRes
    private int badgeBackgroundColor = 0;
    @ColorRes
    private int labelTextColor = 0;
    /**
     * A card built without withDefaults() or a label setter keeps LABEL_NONE.
     */
    private int labelType = LABEL_NONE;
    /**
     * Default placeholder drawable, replaced by setPlaceholderRes() or by a nonzero id passed to
     * the long constructor.
     */
    @DrawableRes
    private int imagePlaceholderRes = R.drawable.ic_ad_image_placeholder;
    private CardCompat.AdViewModel adViewModel;
    private boolean priceVisible;
    private boolean shortTitleVisible;
    private boolean adImageVisible;
    private boolean avatarVisible;
    private boolean badgeVisible;
    private boolean highlightVisible;
    private boolean labelVisible;
    private String price;
    private String shortTitle;
    private String badgeText;
    private String highlightText;
    @ColorRes
    private int highlightColor;
    private String labelText;
    private Uri imageUri;
    private View avatarView;
    private String actionButtonText;

    public AdCardParams() {}

    /**
     * Arguments are stored as given, apart from the placeholder and avatar handling below. Fields
     * not listed here, such as the show and load flags, label visibility and the colors, keep
     * their defaults.
     */
    public AdCardParams(CardCompat.AdViewModel adViewModel, boolean priceVisible, boolean shortTitleVisible, boolean adImageVisible, boolean avatarVisible, boolean badgeVisible, boolean highlightVisible, int labelType, boolean isOwnAd, String price, String shortTitle, String badgeText, String highlightText, String labelText, Uri imageUri, @DrawableRes int imageResId, View avatarView, String actionButtonText) {
        this.adViewModel = adViewModel;
        this.priceVisible = priceVisible;
        this.shortTitleVisible = shortTitleVisible;
        this.adImageVisible = adImageVisible;
        this.avatarVisible = avatarVisible;
        this.badgeVisible = badgeVisible;
        this.highlightVisible = highlightVisible;
        this.labelType = labelType;
        this.isOwnAd = isOwnAd;
        this.price = price;
        this.shortTitle = shortTitle;
        this.imageUri = imageUri;
        this.badgeText = badgeText;
        this.highlightText = highlightText;
        this.labelText = labelText;

        // Zero keeps the default drawable. For example, imageResId 0 leaves
        // ic_ad_image_placeholder in place, while any other id replaces it.
        if (imageResId != 0) {
            this.imagePlaceholderRes = imageResId;
        }

        // A null avatar view forces avatarVisible to false even when true was passed, so the flag
        // cannot claim an avatar that was not supplied here.
        if(avatarView != null) {
            setAvatarView(avatarView);
        } else {
            this.avatarVisible = false;
        }

        setActionButtonText(actionButtonText);
    }

    /**
     * Returns a new object with every flag false, the label type LABEL_NONE and the default
     * placeholder; AdCard.Builder starts from it.
     */
    static public AdCardParams getNewInstance() {
        return new AdCardParams();
    }

    public CardCompat.AdViewModel getAdViewModel() {
        return adViewModel;
    }

    public boolean isPriceVisible() {
        return priceVisible;
    }

    public boolean isShortTitleVisible() {
        return shortTitleVisible;
    }

    public boolean isAdImageVisible() {
        return adImageVisible;
    }

    public boolean isAvatarVisible() {
        return avatarVisible;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    public boolean isHighlightVisible() {
        return highlightVisible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public int getLabelType() {
        return labelType;
    }

    public boolean isOwnAd() {
        return isOwnAd;
    }

    public String getPrice() {
        return price;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getHighlightText() {
        return highlightText;
    }

    @ColorRes
    public int getHighlightColor() {
        return highlightColor;
    }

    public String getLabelText() {
        return labelText;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getImagePlaceholderRes() {
        return imagePlaceholderRes;
    }

    public void setAdViewModel(CardCompat.AdViewModel adViewModel) {
        this.adViewModel = adViewModel;
    }

    /**
     * The show...() methods are setters despite their names: each only stores the flag.
     */
    public void showPrice(boolean visible) {
        priceVisible = visible;
    }

    public void showShortTitle(boolean visible) {
        shortTitleVisible = visible;
    }

    public void showAdImage(boolean visible) {
        adImageVisible = visible;
    }

    public void showAvatar(boolean visible) {
        avatarVisible = visible;
    }

    public void showBadge(boolean visible) {
        badgeVisible = visible;
    }

    public void showHighlight(boolean visible) {
        highlightVisible = visible;
    }

    /**
     * Stores any int; the builder only ever passes the three LABEL_ constants.
     */
    public void setLabelType(int type) {
        labelType = type;
    }

    public void setOwnAd(boolean ownAd) {
        isOwnAd = ownAd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public void setHighlightColor(@ColorRes int color) {
        this.highlightColor = color;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Unlike the constructor, this stores 0 as given instead of keeping the default drawable.
     */
    public void setPlaceholderRes(@DrawableRes int placeholderRes) {
        this.imagePlaceholderRes = placeholderRes;
    }

    public int getBadgeTextColor() {
        return badgeTextColor;
    }

    public void setBadgeTextColor(int badgeTextColor) {
        this.badgeTextColor = badgeTextColor;
    }

    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(int badgeBackgroundColor) {
        this.badgeBackgroundColor = badgeBackgroundColor;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public View getAvatarView() {
        return avatarView;
    }

    /**
     * Final, so a subclass cannot override it while the constructor calls it on a partly built
     * object.
     */
    public final void setAvatarView(View avatarView) {
        this.avatarView = avatarView;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    /**
     * Final for the same reason, since the constructor stores the action text through it.
     */
    public final void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    /**
     * The boolean getter and the setter share a name and differ only by parameter; loadInstantly
     * follows the same pattern.
     */
    public boolean showInstantly() {
        return showInstantly;
    }

    public void showInstantly(boolean showInstantly) {
        this.showInstantly = showInstantly;
    }

    public boolean loadInstantly() {
        return loadInstantly;
    }

    public void loadInstantly(boolean loadInstantly) {
        this.loadInstantly = loadInstantly;
    }
}
