/*
 * Abstract card widget that inflates a layout chosen by a subclass, binds its child views, and
 * serves as the view half of a presenter pair. Most public calls first record the value or flag on
 * the presenter and then update the matching Android view, so the presenter holds the card's data
 * and flags while this class draws them. Construction runs in a fixed order: inflate and bind the
 * views, show the loading look, then build an AdCardPresenter around a forwarding image loader and
 * attach it. The presenter's image requests pass through that forwarding loader to whichever
 * client setImageLoader last supplied.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.android.rocket.northstarui.ImageLoader;
import com.oblera.android.rocket.northstarui.R;

/**
 * Base card view
 * <p>
 * Do not use this class directly but instead use where necessary or create your own.
 */
public abstract class CardBaseView extends LinearLayout
    implements CardContract.View {

    /**
     * Style resources visible to subclasses for price and short-title text.
     */
    @StyleRes protected static final int DEFAULT_PRICE_STYLE = R.style.NorthstarH2TextStyle;
    @StyleRes protected static final int DEFAULT_SHORT_TITLE_STYLE = R.style.NorthstarSmallTextStyle;

    /**
     * Result of inflating the layout into this card. Because the root passed to inflate is
     * non-null, this is the card itself, so show, hide and the card click listener act on the
     * whole card.
     */
    protected View rootView;
    protected TextView priceTextView;
    protected TextView shortTitleTextView;
    protected ImageView adImageView;
    protected ImageView adPlaceholderImageView;
    protected TextView badgeTextView;
    protected TextView highlightTextView;
    protected TextView labelTextView;
    protected ConstraintLayout bottomContainer;
    protected Button actionButton;

    protected View mediaContainerView;
    protected ConstraintLayout circleContainer;
    protected ImageView errorIndicator;

    /**
     * Loading placeholders for the price and short title. The loading and error appearances swap
     * these with the real text views.
     */
    protected TextView loadingPriceTextView;
    protected TextView loadingShortTitleTextView;

    /**
     * Set only by attachPresenter. Every delegating method dereferences it, so a presenter must be
     * attached before any of them runs, and the constructor does this.
     */
    protected CardContract.Presenter presenter;

    /**
     * Client that the forwarding loader delegates to. It holds emptyImageLoader itself until
     * setImageLoader replaces it.
     */
    private ImageLoader.Client imageLoader;

    /**
     * Loader handed to the presenter. Until setImageLoader is called it does nothing, so no image
     * is shown and the callback is never invoked. Afterwards it passes requests to that loader.
     */
    private ImageLoader.Client emptyImageLoader = new ImageLoader.Client() {
        @Override public void loadImage(ImageView receiver, Uri uri, int defaultImage,
                                        ImageLoader.Callback callback) {
            ImageLoader.Client loader = CardBaseView.this.imageLoader;
            // The loader != this check is needed because init stores emptyImageLoader in
            // imageLoader. Before setImageLoader is called, the field points back here, and an
            // unchecked call would recurse until the stack overflows.
            if (loader != null && loader != this) {
                loader.loadImage(receiver, uri, defaultImage, callback);
            }
        }
    };
    /**
     * Starts as a detached blank View created in createView, so the loading, error and visibility
     * methods can toggle it before setAvatarView supplies the real avatar.
     */
    protected View avatarView;

    public CardBaseView(Context context) {
        this(context, null);
    }

    public CardBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters here. Views must be bound before showLoadingState touches them, and
     * imageLoader must be set before the presenter captures it. The presenter gets the forwarding
     * loader rather than a later client, which is why setImageLoader still takes effect after
     * construction.
     */
    private void init() {
        createView();
        showLoadingState();
        imageLoader = emptyImageLoader;
        AdCardPresenter presenter = new AdCardPresenter(this, null, imageLoader);
        attachPresenter(presenter);
    }

    /**
     * Each lookup expects the subclass layout to contain that id. A missing id leaves the field
     * null, and the first method that uses it throws.
     */
    private void createView() {
        rootView = inflate(getContext(), getLayoutResource(), this);

        priceTextView = rootView.findViewById(R.id.adcard_price);
        shortTitleTextView = rootView.findViewById(R.id.adcard_short_title);
        adPlaceholderImageView = rootView.findViewById(R.id.adcard_ad_placeholder_image);
        adImageView = rootView.findViewById(R.id.adcard_ad_image);
        badgeTextView = rootView.findViewById(R.id.adcard_badge);
        highlightTextView = rootView.findViewById(R.id.adcard_highlight);
        labelTextView = rootView.findViewById(R.id.adcard_label);
        bottomContainer = rootView.findViewById(R.id.adcard_bottom_container);
        actionButton = rootView.findViewById(R.id.adcard_action_button);
        circleContainer = rootView.findViewById(R.id.adcard_circle_container);
        errorIndicator = rootView.findViewById(R.id.adcard_error_indicator);

        loadingPriceTextView = rootView.findViewById(R.id.loading_price);
        loadingShortTitleTextView = rootView.findViewById(R.id.loading_short_title);
        mediaContainerView = rootView.findViewById(R.id.adcard_media_container);
        avatarView = new View(getContext());
    }

    /**
     * Called from the constructor, before subclass field initialisers have run, so implementations
     * should return a constant rather than read their own fields.
     */
    protected abstract @LayoutRes int getLayoutResource();

    /**
     * Passes a fixed state value to the presenter by the same route as setState. What that value
     * triggers is up to the presenter.
     */
    public void load() {
        presenter.setState(100);
    }

    /**
     * Resets the card to its loading look: placeholder text and image visible, every optional
     * element hidden, and the circle background transparent. It is final, so subclasses cannot
     * change what construction shows.
     */
    @Override public final void showLoadingState() {
        switchToLoadingAppearance();
        circleContainer.setBackgroundResource(R.drawable.adcard_indicator_transparent);
        avatarView.setVisibility(GONE);

        badgeTextView.setVisibility(GONE);
        highlightTextView.setVisibility(GONE);
        labelTextView.setVisibility(GONE);
        actionButton.setVisibility(GONE);

        adPlaceholderImageView.setVisibility(VISIBLE);
        adImageView.setVisibility(GONE);
        errorIndicator.setVisibility(GONE);
    }

    @Override public final void switchToLoadingAppearance() {
        loadingPriceTextView.setVisibility(VISIBLE);
        loadingShortTitleTextView.setVisibility(VISIBLE);
        priceTextView.setVisibility(GONE);
        shortTitleTextView.setVisibility(GONE);
    }

    /**
     * Builds the error look on top of switchToErrorAppearance, which must run first to hide the
     * loading placeholders and recolour the text. The real price and title views then carry the
     * error messages, and the placeholder image stays in place of the ad image.
     */
    @Override public void showErrorState() {
        switchToErrorAppearance();
        priceTextView.setText(R.string.adcard_error_message);
        shortTitleTextView.setText(R.string.adcard_error_submessage);

        priceTextView.setVisibility(VISIBLE);
        shortTitleTextView.setVisibility(VISIBLE);

        circleContainer.setBackgroundResource(R.drawable.adcard_indicator_white);

        errorIndicator.setVisibility(VISIBLE);
        adImageView.setVisibility(GONE);
        adPlaceholderImageView.setVisibility(VISIBLE);
        avatarView.setVisibility(GONE);
        actionButton.setVisibility(GONE);
        badgeTextView.setVisibility(GONE);
        highlightTextView.setVisibility(GONE);
        labelTextView.setVisibility(GONE);
        circleContainer.setVisibility(VISIBLE);
    }

    @Override public void switchToErrorAppearance() {
        loadingPriceTextView.setVisibility(GONE);
        loadingShortTitleTextView.setVisibility(GONE);
        shortTitleTextView.setTextColor(getResources().getColor(R.color.adCardError));
        priceTextView.setTextColor(getResources().getColor(R.color.adCardError));
        priceTextView.setBackgroundResource(android.R.color.transparent);
        shortTitleTextView.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Wires both directions: the view keeps the presenter, the presenter is given this view, and
     * then the loading look is shown again so a newly attached presenter starts from that state.
     */
    @Override public final void attachPresenter(CardContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.setView(this);
        showLoadingState();
    }

    /**
     * The presenter reads the model; this class does not read it directly.
     */
    @Override public void from(CardCompat.AdViewModel model) {
        presenter.from(model);
    }

    @Override public void show() {
        rootView.setVisibility(VISIBLE);
    }

    @Override public void hide() {
        rootView.setVisibility(GONE);
    }

    @Override public void setState(@AdCardState int state) {
        presenter.setState(state);
    }

    @Override public @AdCardState int getState() {
        return presenter.getState();
    }

    /**
     * The show and hide pairs all follow this order: record the flag on the presenter, then change
     * the Android view. This keeps presenter queries such as isHighlightVisible in line with what
     * is drawn. The ad image and its placeholder are always toggled opposite each other.
     */
    @Override public void hideAdImage() {
        presenter.setAdImageVisible(false);
        adImageView.setVisibility(GONE);
        adPlaceholderImageView.setVisibility(VISIBLE);
    }

    @Override public void showAdImage() {
        presenter.setAdImageVisible(true);
        adImageView.setVisibility(VISIBLE);
        adPlaceholderImageView.setVisibility(GONE);
    }

    /**
     * Boolean dispatchers like this one route to the show or hide method, so both entry points
     * update the presenter in the same way.
     */
    @Override public void setAdImageVisible(boolean visible) {
        if (visible) {
            showAdImage();
        } else {
            hideAdImage();
        }
    }

    @Override public void hidePrice() {
        presenter.setPriceVisibile(false);
        priceTextView.setVisibility(GONE);
    }

    @Override public void showPrice() {
        presenter.setPriceVisibile(true);
        priceTextView.setVisibility(VISIBLE);
    }

    @Override public void setPriceVisible(boolean visible) {
        if (visible) {
            showPrice();
        } else {
            hidePrice();
        }
    }

    @Override public void hideShortTitle() {
        presenter.setShortTitleVisibile(false);
        shortTitleTextView.setVisibility(GONE);
    }

    @Override public void showShortTitle() {
        presenter.setShortTitleVisibile(true);
        shortTitleTextView.setVisibility(VISIBLE);
    }

    @Override public void setShortTitleVisible(boolean visible) {
        if (visible) {
            showShortTitle();
        } else {
            hideShortTitle();
        }
    }

    @Override public void hideAvatar() {
        presenter.setAvatarVisible(false);
        avatarView.setVisibility(GONE);
    }

    @Override public void showAvatar() {
        presenter.setAvatarVisible(true);
        avatarView.setVisibility(VISIBLE);
    }

    @Override public void setAvatarVisible(boolean visible) {
        if (visible) {
            showAvatar();
        } else {
            hideAvatar();
        }
    }

    @Override public void hideBadge() {
        presenter.setBadgeVisible(false);
        badgeTextView.setVisibility(GONE);
    }

    /**
     * Installs the untinted image border on the media container. setHighlightColor later replaces
     * it with a tinted drawable.
     */
    @Override public void showHighlight() {
        mediaContainerView.setBackgroundResource(R.drawable.adcard_image_background);
        presenter.setHighlightVisible(true);
        highlightTextView.setVisibility(VISIBLE);
    }

    /**
     * Only stored on the presenter. The width and label shape take effect on the next
     * setHighlightColor call made while the highlight is visible.
     */
    @Override public void setHighlightTitleFullWidth(boolean isWidthFull) {
        presenter.setHighlightTitleFullWidth(isWidthFull);
    }

    /**
     * Removes the border by making the media container background transparent.
     */
    @Override public void hideHighlight() {
        mediaContainerView.setBackgroundResource(android.R.color.transparent);
        presenter.setHighlightVisible(false);
        highlightTextView.setVisibility(GONE);
    }

    /**
     * Does nothing unless the presenter reports the highlight as visible, so showHighlight or
     * setHighlighted(true) must come first. With full width on, the label becomes MATCH_PARENT and
     * gets the top-radius background. Otherwise it wraps its text and gets the plain highlight
     * background.
     */
    @Override public void setHighlightColor(@ColorRes int color) {
        if (presenter.isHighlightVisible()) {
            highlightBorderDrawable(color);
            int width = presenter.isHighlightTitleFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            highlightTextView.getLayoutParams().width = width;
            highlightLabelDrawable(color);
        }
    }

    /**
     * Tints the wrapped image background with the colour resource and installs it on the media
     * container. If no drawable is returned, the existing background is left as it was.
     */
    private void highlightBorderDrawable(@ColorRes int color) {
        int imageBackgroundResource = R.drawable.adcard_image_background;
        Drawable border = getDrawable(imageBackgroundResource);
        if (border != null) {
            DrawableCompat.setTint(border, ContextCompat.getColor(getContext(), color));
            // setBackground exists only from API 16 (Jelly Bean), so older devices use the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                mediaContainerView.setBackgroundDrawable(border);
            } else {
                mediaContainerView.setBackground(border);
            }
        }
    }

    private void highlightLabelDrawable(@ColorRes int color) {
        int resId;
        // Example: full width true picks adcard_highlight_background_top_radius and false picks
        // adcard_highlight_background. Both receive the same tint.
        if (presenter.isHighlightTitleFullWidth()) {
            resId = R.drawable.adcard_highlight_background_top_radius;
        } else {
            resId = R.drawable.adcard_highlight_background;
        }
        Drawable label = getDrawable(resId);
        if (label != null) {
            DrawableCompat.setTint(label, ContextCompat.getColor(getContext(), color));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                highlightTextView.setBackgroundDrawable(label);
            } else {
                highlightTextView.setBackground(label);
            }
        }
    }

    /**
     * Wraps the loaded drawable with DrawableCompat so setTint works on API levels without native
     * tinting. It returns null when ContextCompat yields nothing, and both callers then skip
     * tinting.
     */
    private Drawable getDrawable(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            return DrawableCompat.wrap(drawable);
        }
        return null;
    }

    @Override public void showBadge() {
        presenter.setBadgeVisible(true);
        badgeTextView.setVisibility(VISIBLE);
    }

    @Override public void setBadgeVisible(boolean visible) {
        if (visible) {
            showBadge();
        } else {
            hideBadge();
        }
    }

    @Override public void hideLabel() {
        presenter.setLabelVisible(false);
        labelTextView.setVisibility(GONE);
    }

    @Override public void showLabel() {
        presenter.setLabelVisible(true);
        labelTextView.setVisibility(VISIBLE);
    }

    @Override public void setLabelVisible(boolean visible) {
        if (visible) {
            showLabel();
        } else {
            hideLabel();
        }
    }

    @Override public ImageView getAdImageView() {
        return adImageView;
    }

    @Override public View getPriceView() {
        return priceTextView;
    }

    @Override public View getShortTitleView() {
        return shortTitleTextView;
    }

    @Override public View getBadgeView() {
        return badgeTextView;
    }

    @Override public View getLabelView() {
        return labelTextView;
    }

    /**
     * Setters like this keep the presenter copy and the text view in step. The matching getters
     * read back from the presenter, not from the view.
     */
    @Override public void setPrice(String price) {
        presenter.setPrice(price);
        priceTextView.setText(price);
    }

    @Override public String getPrice() {
        return presenter.getPrice();
    }

    @Override public void setShortTitle(String shortTitle) {
        presenter.setShortTitle(shortTitle);
        shortTitleTextView.setText(shortTitle);
    }

    @Override public String getShortTitle() {
        return presenter.getShortTitle();
    }

    /**
     * Only forwards the uri. The presenter does the loading, and its requests go through the
     * forwarding image loader.
     */
    @Override public void setAdImage(Uri uri) {
        presenter.setAdImage(uri);
    }

    @Override public void setAdPlaceholderImage(int drawableRes) {
        presenter.setAdPlaceholderImage(drawableRes);
        adPlaceholderImageView.setImageResource(drawableRes);
    }

    @Override public String getBadgeText() {
        return presenter.getBadgeText();
    }

    @Override public String getHighlightText() {
        return presenter.getHighlightText();
    }

    @Override public boolean isHighlightTitleFullWidth() {
        return presenter.isHighlightTitleFullWidth();
    }

    @Override public int getHighlightColor() {
        return presenter.getHighlightColor();
    }

    @Override public String getLabelText() {
        return presenter.getLabelText();
    }

    @Override public void setBadgeText(String badgeText) {
        presenter.setBadgeText(badgeText);
        badgeTextView.setText(badgeText);
    }

    @Override public void setHighlightText(String highlightedText) {
        presenter.setHighlightText(highlightedText);
        highlightTextView.setText(highlightedText);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through Resources before
     * applying it.
     */
    @Override public void setBadgeTextColor(@ColorRes int color) {
        presenter.setBadgeTextColor(color);
        badgeTextView.setTextColor(getResources().getColor(color));
    }

    @Override public void setBadgeBackgroundColor(@ColorRes int color) {
        presenter.setBadgeBackgroundColor(color);
        badgeTextView.setBackgroundColor(getResources().getColor(color));
    }

    @Override public void setLabelText(String labelText) {
        presenter.setLabelText(labelText);
        labelTextView.setText(labelText);
    }

    @Override public void setLabelTextColor(@ColorRes int color) {
        presenter.setLabelTextColor(color);
        labelTextView.setTextColor(getResources().getColor(color));
    }

    /**
     * Swaps only the label background. Text and visibility are unchanged, so showLabel is still
     * needed to display the label.
     */
    @Override public void setWarningLabel() {
        presenter.setWarningLabel();
        //noinspection deprecation
        labelTextView.setBackgroundDrawable(
            ContextCompat.getDrawable(getContext(), R.drawable.adcard_label_background_warning));
    }

    @Override public void setErrorLabel() {
        presenter.setErrorLabel();
        //noinspection deprecation
        labelTextView.setBackgroundDrawable(
            ContextCompat.getDrawable(getContext(), R.drawable.adcard_label_background_error));
    }

    @Override public void setOwnAd(boolean ownAd) {
        presenter.setOwnAd(ownAd);
    }

    @Override public boolean isOwnAd() {
        return presenter.isOwnAd();
    }

    /**
     * Each call inserts the given view as the first child of the circle container. Later
     * visibility calls affect only the view passed most recently.
     */
    @Override public void setAvatarView(View avatarView) {
        this.avatarView = avatarView;
        circleContainer.addView(this.avatarView, 0);
    }

    @Override public void setActionButtonText(String buttonText) {
        presenter.setActionButtonText(buttonText);
        actionButton.setText(buttonText);
    }

    @Override public String getActionButtonText() {
        return presenter.getActionButtonText();
    }

    /**
     * The same listener goes to the presenter and to rootView, which is this card, so taps
     * anywhere on the card reach it. This overload takes CardListener's type rather than the plain
     * View listener type.
     */
    @SuppressWarnings("ConstantConditions") @Override
    public void setOnClickListener(@Nullable CardListener.OnAdCardClickListener onAdCardClickListener) {
        presenter.setOnClickListener(onAdCardClickListener);
        rootView.setOnClickListener(onAdCardClickListener);
    }

    @Override
    public void setOnStateChangeListener(
        @Nullable CardListener.OnStateChangeListener onStateChangeListener) {
        presenter.setOnStateChangeListener(onStateChangeListener);
    }

    /**
     * Can hand the listener straight to the button because CardListener's click types extend
     * View.OnClickListener.
     */
    @Override
    public void setOnActionButtonClickListener(
        @Nullable CardListener.OnActionButtonClickListener onActionButtonClickListener) {
        presenter.setOnActionButtonClickListener(onActionButtonClickListener);
        actionButton.setOnClickListener(onActionButtonClickListener);
    }

    @Override
    public void setOnImageLoadListener(
        @Nullable CardListener.OnImageLoadListener onImageLoadListener) {
        presenter.setOnImageLoadListener(onImageLoadListener);
    }

    /**
     * Takes effect even after construction, because the presenter holds only the forwarding
     * loader, which reads this field on each request.
     */
    public void setImageLoader(ImageLoader.Client imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override public void setHighlighted(boolean isHighlighted) {
        if (isHighlighted) {
            showHighlight();
        } else {
            hideHighlight();
        }
    }
}
