/*
 * A LinearLayout that requests native ads through the AppNexus SDK and shows each loaded ad as a
 * text-link row, with an icon and a one-line title, under a section title. Construction builds a
 * hidden container hierarchy plus the inventory-code and keyword makers from Constants, and
 * loadBanner then starts a request with this view as its listener. On success onAdLoaded builds
 * the row, appends it to the inner container, reveals the containers and registers the view for ad
 * tracking. On failure the result code is only logged. Rows from successive loads pile up, since
 * nothing removes them after construction.
 */
package com.oblera.android.rocket.features.advertising;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

import java.util.Map;

import timber.log.Timber;

public class TextLinkBannerView extends LinearLayout implements NativeAdRequestListener {

    /**
     * Member id sent with every NativeAdRequest together with the inventory code.
     */
    private static final int MEMBER_ID = 3296;
    /**
     * Inner vertical layout that holds the section title and every ad row. It is assigned as a
     * side effect of makeContainerForTextLinksWithVerticalMargins.
     */
    private LinearLayout textLinksContainer;
    /**
     * Outer wrapper added directly to this view. It starts GONE and becomes VISIBLE with the first
     * loaded ad.
     */
    private LinearLayout textLinksContainerWithMargins;
    private AppNexusInventoryCodeMaker appNexusInventoryCodeMaker;
    private AppNexusCustomKeywordsMapMaker appNexusCustomKeywordsMapMaker;

    public TextLinkBannerView(@NonNull Context context) {
        super(context);
        createAppNexusObjects();
    }

    public TextLinkBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createAppNexusObjects();
    }

    public TextLinkBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createAppNexusObjects();
    }

    /**
     * Shared by all three constructors. The containers must exist before any ad loads, because
     * attachView writes to both container fields. clearView acts only when the view already has
     * children.
     */
    private void createAppNexusObjects() {
        clearView();
        createContainerForVariousTextLinks();
        appNexusInventoryCodeMaker = new AppNexusInventoryCodeMaker(Constants.advertisingCountryCodeForAppNexus,
                Constants.advertisingSiteNameForAppNexus,
                Constants.advertisingMasterCategoriesForAppNexus);
        appNexusCustomKeywordsMapMaker = new AppNexusCustomKeywordsMapMaker(Constants.advertisingCountryCodeForAppNexus,
                Constants.advertisingSiteNameForAppNexus);
    }

    /**
     * No request is made when the code maker returns null. Custom keywords are added only when
     * BannerViewsUtils.isMapValid accepts the map, and the request reports back to onAdLoaded or
     * onAdFailed on this view.
     */
    public void loadBanner(AppNexusBannerParams bannerParams) {

        String inventoryCode = appNexusInventoryCodeMaker.makeInventoryCode(bannerParams);

        if (inventoryCode != null) {
            NativeAdRequest nativeAdRequest = new NativeAdRequest(getContext(), inventoryCode, MEMBER_ID);
            Map<String, String> bannerCustomKeywords = appNexusCustomKeywordsMapMaker.makeCustomKeywordsMap(bannerParams);
            if (BannerViewsUtils.isMapValid(bannerCustomKeywords)) {
                for (Map.Entry<String, String> entry : bannerCustomKeywords.entrySet()) {
                    nativeAdRequest.addCustomKeywords(entry.getKey(), entry.getValue());
                }
            }
            nativeAdRequest.setListener(this);
            nativeAdRequest.shouldLoadIcon(true);
            nativeAdRequest.shouldLoadImage(true);
            nativeAdRequest.loadAd();
        }
    }

    @Override
    public void onAdLoaded(NativeAdResponse nativeAdResponse) {

        // Drops tracking from any earlier response before the view is registered again for the new
        // one at the end of this method.
        NativeAdSDK.unRegisterTracking(this);

        ImageView iconImageView = new ImageView(getContext());
        iconImageView.setImageBitmap(nativeAdResponse.getIcon());

        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(nativeAdResponse.getTitle());
        // The title is held to one line and cut with an ellipsis at the end, so long titles cannot
        // grow the row.
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(1);

        LinearLayout textLinkIconContainer = createTextLinkIconContainer(iconImageView);
        LinearLayout textLinkTitleContainer = createTextLinkTitleContainer(titleTextView);
        LinearLayout textLinkBannerContainer = createTextLinkBannerContainer();

        textLinkBannerContainer.addView(textLinkIconContainer);
        textLinkBannerContainer.addView(textLinkTitleContainer);

        // Appends the row and makes the containers visible if they are still hidden.
        attachView(textLinkBannerContainer);

        // Registration comes after the row is attached, so the tracked view already shows this ad.
        NativeAdSDK.registerTracking(nativeAdResponse, this, new EmptyNativeAdEventListener());
    }

    @Override
    public void onAdFailed(ResultCode resultCode) {

        // Failures only log the result code, and the view stays as it was, still hidden if no ad
        // has loaded yet.
        String errorMessage = resultCode.toString();

        Timber.e(errorMessage);
    }

    private void clearView() {
        if (getChildCount() != 0) {
            removeAllViews();
            textLinksContainerWithMargins.setVisibility(GONE);
            textLinksContainer.setVisibility(GONE);
        }
    }

    private void attachView(View bannerView) {

        textLinksContainer.addView(bannerView);

        // Both containers are switched together, so checking the outer one is enough, and ads
        // after the first skip this step.
        if (textLinksContainerWithMargins.getVisibility() != VISIBLE) {
            textLinksContainerWithMargins.setVisibility(VISIBLE);
            textLinksContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Added with full width and wrap-content height, and hidden so the section title does not show
     * before an ad arrives.
     */
    private void createContainerForVariousTextLinks() {
        textLinksContainerWithMargins = makeContainerForTextLinksWithVerticalMargins();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLinksContainerWithMargins.setVisibility(GONE);
        addView(textLinksContainerWithMargins, layoutParams);
    }

    /**
     * Builds the inner container with the section title as its first child, then wraps it in a
     * second vertical layout whose layout params carry the vertical input-field margin. The
     * wrapper is returned, and the inner layout is stored in textLinksContainer.
     */
    private LinearLayout makeContainerForTextLinksWithVerticalMargins() {

        textLinksContainer = BannerViewsUtils.makeVerticalLinearLayout(getContext());

        TextView sectionTitle = makeSectionTitle();
        LinearLayout.LayoutParams params = makeLayoutParamsSectionTitle();
        textLinksContainer.addView(sectionTitle, params);

        LinearLayout.LayoutParams paramsContainer = BannerViewsUtils.makeLayoutParams(getResources().getDimensionPixelOffset(R.dimen.input_field_margin_vertical));
        LinearLayout containerForTextLinks = BannerViewsUtils.makeVerticalLinearLayout(getContext());
        containerForTextLinks.setOrientation(LinearLayout.VERTICAL);
        containerForTextLinks.addView(textLinksContainer, paramsContainer);

        return containerForTextLinks;
    }

    private TextView makeSectionTitle() {
        // Inflated with a null root, so the layout's own root params are not applied and
        // makeLayoutParamsSectionTitle supplies them. The layout's root must be a TextView or the
        // cast fails.
        return (TextView) inflate(getContext(), R.layout.view_textlink_section_title, null);
    }

    /**
     * The side margins match those of the banner rows, and the bottom margin separates the title
     * from the first row. There is no top margin.
     */
    private LinearLayout.LayoutParams makeLayoutParamsSectionTitle() {
        LinearLayout.LayoutParams sectionTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sectionTitleMarginSide = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_view_margin_side);
        int sectionTitleMarginBottom = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_section_title_bottom_margin);
        sectionTitleParams.setMargins(sectionTitleMarginSide, 0, sectionTitleMarginSide, sectionTitleMarginBottom);
        return sectionTitleParams;
    }

    /**
     * The icon box takes its fixed height from the height-limit dimension and centres the icon
     * both ways. Its weight of 1 against the title's 4 gives it one fifth of the row width left
     * after margins.
     */
    private LinearLayout createTextLinkIconContainer(ImageView iconImageView) {
        LinearLayout iconContainer = new LinearLayout(getContext());
        int containerHeight = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_view_height_limit);
        // zero width so the weight decides the horizontal share
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, containerHeight);
        int iconPadding = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_view_padding);
        iconParams.setMargins(iconPadding, 0, iconPadding, 0);
        iconParams.weight = 1;
        iconContainer.setLayoutParams(iconParams);
        iconContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        iconContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
        iconContainer.addView(iconImageView);
        return iconContainer;
    }

    /**
     * Weight 4 gives the title four fifths of the free width. Its container is centred only
     * vertically.
     */
    private LinearLayout createTextLinkTitleContainer(TextView titleTextView) {
        LinearLayout titleContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        int titlePadding = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_view_padding);
        titleParams.setMargins(titlePadding, 0, titlePadding, 0);
        titleParams.weight = 4;
        titleContainer.setLayoutParams(titleParams);
        titleContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
        titleContainer.addView(titleTextView);
        return titleContainer;
    }

    /**
     * Row container with full width and wrap-content height. A new LinearLayout is horizontal by
     * default, so the icon and title sit side by side.
     */
    private LinearLayout createTextLinkBannerContainer() {
        LinearLayout textLinkBannerContainer = new LinearLayout(getContext());
        int bannerMarginSide = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_view_margin_side);
        int bannerMarginVertical = getResources().getDimensionPixelOffset(R.dimen.detail_product_textlink_banner_view_margin_vertical);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bannerParams.setMargins(bannerMarginSide, bannerMarginVertical, bannerMarginSide, bannerMarginVertical);
        textLinkBannerContainer.setLayoutParams(bannerParams);
        textLinkBannerContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
        return textLinkBannerContainer;
    }
}
