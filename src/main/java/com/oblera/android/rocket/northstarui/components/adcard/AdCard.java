/*
 * Builds and renders a card view for one ad or listing. The Builder collects settings into an
 * AdCardParams; build() then creates the AdCard, pairs it with a presenter, and shows or hides it
 * and optionally loads it. At display time, showNormalState() first resets the loading look, then
 * copies texts and visibility flags from the attached presenter into the views inherited from
 * CardBaseView. The view and a presenter created by build() receive the same image loader
 * instance.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.oblera.android.rocket.northstarui.ImageLoader;
import com.oblera.android.rocket.northstarui.R;

/*
        The Ad Card component is a composite of several
        low level components used to show Ads or Listings.

        Usage:

        Provide an AdViewModel through 'AdCard.Builder(context).from(...)'.

        The recommended defaults are in 'AdCard.Builder(context).withDefaults()'.
        Single elements can be enabled or disabled with the '.show...()' methods
        of the Builder.

        For full control, the AdCardParams can be passed with '.setParams(...)'.

        Once the configuration is set, 'build()' creates a presenter if none was
        given, attaches it, and shows and loads the card according to '.show(...)' and '.load(...)'.
 */
public class AdCard extends CardBaseView {

    /**
     * Kept so switchToDefaultAppearance() can pass it to setTextAppearance(); each constructor
     * stores the context it was given.
     */
    Context context;

    public AdCard(Context context) {
        super(context);
        this.context = context;
    }

    public AdCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_adcard_view;
    }

    /**
     * Order matters here. The reset forces the placeholder, price and title visible, and
     * getPropertiesFromPresenter() then overrides them with the presenter's flags. In the reverse
     * order the placeholder would stay visible beside the ad image.
     */
    @Override
    public void showNormalState() {
        switchToDefaultAppearance();
        getPropertiesFromPresenter();

        // The avatar is made visible regardless of the presenter's avatar flag, while the error
        // indicator is hidden and the circle background cleared.
        avatarView.setVisibility(View.VISIBLE);

        errorIndicator.setVisibility(View.GONE);
        circleContainer.setBackgroundResource(android.R.color.transparent);

    }

    /**
     * Texts are copied before visibilities, so a view hidden by its flag still holds the latest
     * text. The own-ad branch runs last and can override the badge visibility set above.
     */
    private void getPropertiesFromPresenter() {
        priceTextView.setText(presenter.getPrice());
        shortTitleTextView.setText(presenter.getShortTitle());
        badgeTextView.setText(presenter.getBadgeText());
        highlightTextView.setText(presenter.getHighlightText());
        labelTextView.setText(presenter.getLabelText());

        priceTextView.setVisibility(presenter.isPriceVisible() ? VISIBLE : GONE);
        shortTitleTextView.setVisibility(presenter.isShortTitleVisible() ? VISIBLE : GONE);
        badgeTextView.setVisibility(presenter.isBadgeVisible() ? VISIBLE : GONE);
        highlightTextView.setVisibility(presenter.isHighlightVisible() ? VISIBLE : GONE);
        labelTextView.setVisibility(presenter.isLabelVisible() ? VISIBLE : GONE);

        // Exactly one of the ad image and its placeholder ends up visible: a false flag shows the
        // placeholder, a true flag shows the image.
        if (!presenter.isAdImageVisible()) {
            adImageView.setVisibility(GONE);
            adPlaceholderImageView.setVisibility(VISIBLE);
        } else {
            adImageView.setVisibility(VISIBLE);
            adPlaceholderImageView.setVisibility(GONE);
        }

        // For an own ad, the circle container and the badge are hidden, and the action button
        // shows only when it has text; otherwise the circle shows and the button is hidden.
        // Example: isOwnAd true with isBadgeVisible true still ends with the badge GONE, because
        // this branch runs after the badge visibility is set.
        if (presenter.isOwnAd()) {
            circleContainer.setVisibility(GONE);
            // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides
            // the button.
            actionButton.setVisibility(TextUtils.isEmpty(getActionButtonText()) ? GONE : VISIBLE);
            actionButton.setText(presenter.getActionButtonText());
            badgeTextView.setVisibility(GONE);
        } else {
            circleContainer.setVisibility(VISIBLE);
            actionButton.setVisibility(GONE);
        }
    }

    // Reset 'loading' state back to default
    @Override
    public void switchToDefaultAppearance() {
        // Shows the real price and title views and hides their loading versions, so only one view
        // of each pair is on screen.
        priceTextView.setVisibility(VISIBLE);
        shortTitleTextView.setVisibility(VISIBLE);
        loadingPriceTextView.setVisibility(GONE);
        loadingShortTitleTextView.setVisibility(GONE);

        // Restores the default text styles and transparent backgrounds, so both text views start
        // from the defaults again.
        priceTextView.setTextAppearance(context, DEFAULT_PRICE_STYLE);
        shortTitleTextView.setTextAppearance(context, DEFAULT_SHORT_TITLE_STYLE);
        priceTextView.setBackgroundResource(android.R.color.transparent);
        shortTitleTextView.setBackgroundResource(android.R.color.transparent);

        // The placeholder is visible by default; getPropertiesFromPresenter() hides it when the
        // ad-image flag is true.
        adPlaceholderImageView.setVisibility(VISIBLE);
    }

    /**
     * Collects settings into one AdCardParams and turns them into a ready AdCard. Each setter
     * returns the builder for chaining and writes straight into the current params object.
     */
    public static class Builder {
        /**
         * The default loader's loadImage does nothing and never invokes the callback, so no image
         * appears unless setImageLoader() supplies a real client.
         */
        ImageLoader.Client emptyImageLoader = new ImageLoader.Client() {
            @Override
            public void loadImage(ImageView imageView, Uri imageUri, int placeHolderRes, ImageLoader.Callback callback) {
            }
        };

        private Context context;
        AdCardParams params;
        /**
         * Stays null unless setPresenter() is called, in which case build() uses the given
         * presenter instead of creating its own.
         */
        private CardContract.Presenter presenter;
        ImageLoader.Client imageLoader;

        public Builder(Context context) {
            this.context = context;
            // Every flag of a fresh params object starts false, so without withDefaults() or the
            // show...() calls nothing is marked visible, and build() hides the card without
            // loading it.
            params = AdCardParams.getNewInstance();
            // empty img loader by default
            imageLoader = emptyImageLoader;
        }

        public Builder from(CardCompat.AdViewModel adViewModel) {
            params.setAdViewModel(adViewModel);
            return this;
        }

        public Builder setPresenter(CardContract.Presenter presenter) {
            this.presenter = presenter;
            return this;
        }

        /**
         * Replaces the params object rather than merging into it. Settings made through this
         * builder before the call are dropped, and those made after it change the passed object
         * itself.
         */
        public Builder setParams(AdCardParams params) {
            this.params = params;
            return this;
        }

        /**
         * Sets only the listed fields, leaving texts, colors, the own-ad flag and the placeholder
         * as they are. It overwrites earlier flag calls: showBadge(false).withDefaults() leaves
         * the badge visible.
         */
        public Builder withDefaults() {
            params.showPrice(true);
            params.showShortTitle(true);
            params.showBadge(true);
            params.showHighlight(false);
            params.setLabelType(AdCardParams.LABEL_ERROR);
            params.showAvatar(true);
            params.showAdImage(true);
            params.showInstantly(true);
            params.loadInstantly(true);
            return this;
        }

        public Builder showPrice(boolean show) {
            params.showPrice(show);
            return this;
        }

        public Builder showShortTitle(boolean show) {
            params.showShortTitle(show);
            return this;
        }

        public Builder showAdImage(boolean show) {
            params.showAdImage(show);
            return this;
        }

        public Builder showAvatar(boolean show) {
            params.showAvatar(show);
            return this;
        }

        public Builder showHighlight(boolean show) {
            params.showHighlight(show);
            return this;
        }

        public Builder showBadge(boolean show) {
            params.showBadge(show);
            return this;
        }

        public Builder isOwnAd(boolean ownAd) {
            params.setOwnAd(ownAd);
            return this;
        }

        public Builder setPrice(String price) {
            params.setPrice(price);
            return this;
        }

        public Builder setShortTitle(String shortTitle) {
            params.setShortTitle(shortTitle);
            return this;
        }

        public Builder setBadgeText(String badgeText) {
            params.setBadgeText(badgeText);
            return this;
        }

        public Builder setBadgeTextColor(int color) {
            params.setBadgeTextColor(color);
            return this;
        }

        public Builder setBadgeBackgroundColor(int color) {
            params.setBadgeBackgroundColor(color);
            return this;
        }

        public Builder setHighlightText(String highlightText) {
            params.setHighlightText(highlightText);
            return this;
        }

        public Builder setHighlightColor(@ColorRes int color) {
            params.setHighlightColor(color);
            return this;
        }

        public Builder setLabelText(String label) {
            params.setLabelText(label);
            return this;
        }

        public Builder setLabelTextColor(int color) {
            params.setLabelTextColor(color);
            return this;
        }

        /**
         * These three setters each store one label type code, and the last call wins;
         * withDefaults() selects the error type.
         */
        public Builder setWarningLabel() {
            params.setLabelType(AdCardParams.LABEL_WARNING);
            return this;
        }

        public Builder setErrorLabel() {
            params.setLabelType(AdCardParams.LABEL_ERROR);
            return this;
        }

        public Builder hideLabel() {
            params.setLabelType(AdCardParams.LABEL_NONE);
            return this;
        }

        public Builder setImageUri(Uri imageUri) {
            params.setImageUri(imageUri);
            return this;
        }

        public Builder setPlaceholderRes(int imagePlaceholderRes) {
            params.setPlaceholderRes(imagePlaceholderRes);
            return this;
        }

        public Builder setAvatarView(View avatarView) {
            params.setAvatarView(avatarView);
            return this;
        }

        public Builder setActionButtonText(String text) {
            params.setActionButtonText(text);
            return this;
        }

        public Builder setImageLoader(ImageLoader.Client imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder show(boolean immediately) {
            params.showInstantly(immediately);
            return this;
        }

        /**
         * When false, build() never calls load(), so loading is left to the caller.
         */
        public Builder load(boolean immediately) {
            params.loadInstantly(immediately);
            return this;
        }

        /**
         * Creates a new AdCard on every call. A presenter is created only when none was given
         * through setPresenter(), and the presenter is always attached; the one created here shares
         * this builder's params and image loader.
         */
        public AdCard build() {
            AdCard adCardView = new AdCard(this.context);
            adCardView.setImageLoader(imageLoader);
            // A presenter given through setPresenter() is used as is and is not built from this
            // builder's params, though the show and load choices below still come from these
            // params.
            CardContract.Presenter cardPresenter = presenter;
            if (cardPresenter == null){
                cardPresenter = new AdCardPresenter(adCardView, params, imageLoader);
            }
            adCardView.attachPresenter(cardPresenter);

            // The show/hide choice and the load choice are independent. For example, showInstantly
            // false with loadInstantly true hides the card but still loads it.
            if (params.showInstantly()) {
                adCardView.show();
            } else {
                adCardView.hide();
            }

            if (params.loadInstantly()) {
                adCardView.load();
            }

            return adCardView;
        }
    }

}
