/*
 * Static helpers that work out where in-list display banners and a native banner go in a page of
 * search results, and which banner and ad sizes apply at a given list item.
 * setAppNexusBannersPositionsInList reads the enable flags and configured slots from Constants. It
 * first shrinks the page length to the number of ads actually loaded, then turns each configured
 * slot into a 0-based list index, pushing later banners down by one for each earlier banner
 * placed. The resulting InListAppNexusBannersParams feeds adjustPageLengthWithDisplayBanners and
 * getBannerNumber, and that number then picks the type name and sizes. Other helpers test the
 * query, page and AFS conditions, and no method keeps state.
 */
package com.oblera.android.rocket.features.advertising;

import android.support.annotation.Nullable;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.utils.StringUtils;

/**
 * Helper class to manage AppNexus in list banners display
 */
public class ListBannersManager {

    /**
     * Banner numbers returned by getBannerNumber and matched by the switch statements in
     * setBannerTypeName and setBannerSizes.
     */
    private static final int BANNER_NUMBER_ONE = 1;
    private static final int BANNER_NUMBER_TWO = 2;
    private static final int BANNER_NUMBER_THREE = 3;
    private static final String APPNEXUS_BANNER_TYPE_NAME_INLIST_ONE = "inlist-one";
    private static final String APPNEXUS_BANNER_TYPE_NAME_INLIST_TWO = "inlist-two";
    private static final String APPNEXUS_BANNER_TYPE_NAME_INLIST_THREE = "inlist-three";
    private static final String APPNEXUS_BANNER_TYPE_NAME_NATIVE = "native-one";
    public static final String APPNEXUS_BANNER_TYPE_CODE = "result";
    private static final int ADS_MINIMUM_FOR_AFS_BANNER_AFTER_FIRST_PAGE = 10;

    /**
     * Example with page length 20, native off and 12 ads loaded: the length becomes 12, and banner
     * slots 2, 4 and 6 all pass slot <= 12 / 2, mapping to 0+4=4, 1+8=9 and 2+12=14. A banner that
     * is disabled or too late gets -1 and adds nothing to the offset of the banners after it.
     */
    public static InListAppNexusBannersParams setAppNexusBannersPositionsInList(int adsLoadedSize) {

        boolean isNativeBannerActive = Constants.advertisingListingNativeEnabled;
        InListAppNexusBannersParams bannersParams = new InListAppNexusBannersParams();
        bannersParams.setDisplayBannerOneActive(Constants.advertisingAppNexusInListOneEnabled);
        bannersParams.setDisplayBannerTwoActive(Constants.advertisingAppNexusInListTwoEnabled);
        bannersParams.setDisplayBannerThreeActive(Constants.advertisingAppNexusInListThreeEnabled);
        bannersParams.setNativeBannerActive(isNativeBannerActive);
        int pageLength = adjustPageLengthWithNumberOfAdsLoaded(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH, adsLoadedSize, isNativeBannerActive);
        int nativeBannerPosition = setNativeBannerPosition(Constants.advertisingListingNativeEnabled, Constants.advertisingListingNativePosition, pageLength);
        int banner1pos = setDisplayBannerPosition(Constants.advertisingAppNexusInListOneEnabled, Constants.advertisingAppNexusInListOnePosition, pageLength, 0);
        // Each placed banner takes a list row, so every later banner is pushed down by one row per
        // earlier banner, and the offset counts them.
        int offset1 = banner1pos >= 0 ? 1 : 0;
        int banner2pos = setDisplayBannerPosition(Constants.advertisingAppNexusInListTwoEnabled, Constants.advertisingAppNexusInListTwoPosition, pageLength, offset1);
        int offset2 = banner2pos >= 0 ? offset1 + 1 : offset1;
        int banner3pos = setDisplayBannerPosition(Constants.advertisingAppNexusInListThreeEnabled, Constants.advertisingAppNexusInListThreePosition, pageLength, offset2);

        bannersParams.setDisplayBannerOnePosition(banner1pos);
        bannersParams.setDisplayBannerTwoPosition(banner2pos);
        bannersParams.setDisplayBannerThreePosition(banner3pos);
        bannersParams.setNativeBannerPosition(nativeBannerPosition);
        return bannersParams;
    }

    /**
     * Turns the 1-based configured slot into a 0-based index, so slot 3 on a 12-item page gives 2.
     * Returns -1 when native is off or the slot lies past the end of the page.
     */
    public static int setNativeBannerPosition(boolean nativeEnabled, int adPosition, int pageLength) {
        int nativePosition = -1;
        if (nativeEnabled && adPosition <= pageLength) {
            nativePosition = adPosition - 1;
        }

        return nativePosition;
    }

    /**
     * Spaces banners two items per slot number. A slot fits only if it is at most half the
     * adjusted page length, using integer division, so a length of 13 allows slots up to 6. The
     * index is the offset plus twice the slot, and -1 marks a banner that is off or does not fit.
     */
    public static int setDisplayBannerPosition(boolean isBannerOnePosEnabled,
                                               int bannerPosNumber,
                                               int adjustedPageLength,
                                               int banner1bannerOffset) {
        int bannerPos = -1;
        if (isBannerOnePosEnabled && bannerPosNumber <= (adjustedPageLength / 2)) {
            bannerPos = banner1bannerOffset + (bannerPosNumber * 2);
        }
        return bannerPos;
    }

    /**
     * False for null or empty queries.
     */
    public static boolean isQueryValid(@Nullable String query) {
        return !StringUtils.isNullOrEmpty(query);
    }

    /**
     * Reserves one extra row for the AFS banner.
     */
    public static int adjustPageLengthWithAFSBanner(int pageLength) {
        pageLength++;
        return pageLength;
    }

    public static boolean isFirstPage(int itemPosition) {
        return itemPosition == 1;
    }

    /**
     * True only past the first item position and when at least
     * ADS_MINIMUM_FOR_AFS_BANNER_AFTER_FIRST_PAGE AFS ads are counted, e.g. position 2 with 10
     * ads, but not position 1 or 9 ads.
     */
    public static boolean isOtherPageAndMustShowAFS(int itemPosition, int afsAdsCount) {
        return itemPosition > 1 && afsAdsCount >= ADS_MINIMUM_FOR_AFS_BANNER_AFTER_FIRST_PAGE;
    }

    /**
     * Caps the page length at the number of ads loaded. With the native banner on, the cut-off is
     * one lower: for a length of 20, 19 ads keep the length at 20 while 18 ads give 18. Without
     * native, 19 ads give 19.
     */
    public static int adjustPageLengthWithNumberOfAdsLoaded(int pageLength, int numberOfAds, boolean isNativeBannerEnabled) {
        int adjustedPageLength;
        if (isNativeBannerEnabled) {
            if (numberOfAds < pageLength - 1) {
                adjustedPageLength = numberOfAds;
            } else {
                adjustedPageLength = pageLength;
            }
        } else {
            if (numberOfAds < pageLength) {
                adjustedPageLength = numberOfAds;
            } else {
                adjustedPageLength = pageLength;
            }
        }
        return adjustedPageLength;
    }

    /**
     * Adds one row for each display banner that fits, in the order one, two, three. A later banner
     * counts only if every earlier one did, and each check uses the length already grown by the
     * earlier banners. Example: length 12 with positions 4, 9 and 14 grows to 13, then 14, then
     * 15, since 14 <= 14.
     */
    public static int adjustPageLengthWithDisplayBanners(int pageLength, InListAppNexusBannersParams bannersParams) {
        int adjustedPageLength = pageLength;
        if (isBannerEnabled(bannersParams.isDisplayBannerOneActive(), bannersParams.getDisplayBannerOnePosition(), adjustedPageLength)) {
            adjustedPageLength++;
            if (isBannerEnabled(bannersParams.isDisplayBannerTwoActive(), bannersParams.getDisplayBannerTwoPosition(), adjustedPageLength)) {
                adjustedPageLength++;
                if (isBannerEnabled(bannersParams.isDisplayBannerThreeActive(), bannersParams.getDisplayBannerThreePosition(), adjustedPageLength)) {
                    adjustedPageLength++;
                }
            }
        }
        return adjustedPageLength;
    }

    /**
     * A position of -1 from setDisplayBannerPosition fails the >= 0 test.
     */
    private static boolean isBannerEnabled(boolean isActive, int position, int adjustedPageLength) {
        return isActive && position >= 0 && position <= adjustedPageLength;
    }

    /**
     * Maps a list item to a banner number by taking it modulo the adjusted page length and
     * comparing the result with the stored positions, so the pattern repeats on every page. With
     * length 15 and banner two at 9, item 24 gives 24 % 15 = 9 and so banner two. Banner two is
     * tested before three, and any other item, including one that matches no banner, yields banner
     * one.
     */
    public static int getBannerNumber(int itemPosition, int adjustedPageLength, InListAppNexusBannersParams bannersParams) {
        return isAtPosition(bannersParams.getDisplayBannerTwoPosition(), itemPosition, adjustedPageLength)
                ? BANNER_NUMBER_TWO : isAtPosition(bannersParams.getDisplayBannerThreePosition(), itemPosition, adjustedPageLength)
                ? BANNER_NUMBER_THREE : BANNER_NUMBER_ONE;
    }

    private static boolean isAtPosition(int bannerPosition, int itemPosition, int length) {
        // The length > 0 test runs first, so a zero length returns false without a modulo by zero.
        return length > 0 && itemPosition % length == bannerPosition;
    }

    /**
     * The native flag overrides the banner number, and an unknown number falls back to the first
     * in-list name.
     */
    public static String setBannerTypeName(int bannerNumber, boolean nativeEnabled) {
        final String bannerName;
        if (nativeEnabled) {
            bannerName = APPNEXUS_BANNER_TYPE_NAME_NATIVE;
        } else {
            switch (bannerNumber) {
                case BANNER_NUMBER_TWO:
                    bannerName = APPNEXUS_BANNER_TYPE_NAME_INLIST_TWO;
                    break;
                case BANNER_NUMBER_THREE:
                    bannerName = APPNEXUS_BANNER_TYPE_NAME_INLIST_THREE;
                    break;
                case BANNER_NUMBER_ONE:
                default:
                    bannerName = APPNEXUS_BANNER_TYPE_NAME_INLIST_ONE;
                    break;
            }
        }
        return bannerName;
    }

    /**
     * Native banners get null sizes, and an unknown banner number gets an empty string rather than
     * banner one's sizes.
     */
    public static String setBannerSizes(int bannerNumber, boolean nativeEnabled) {

        final String bannerSizes;

        if (nativeEnabled) {
            bannerSizes = null;
        } else {
            switch (bannerNumber) {
                case BANNER_NUMBER_ONE:
                    bannerSizes = Constants.advertisingListingInListOneSizesPhone;
                    break;
                case BANNER_NUMBER_TWO:
                    bannerSizes = Constants.advertisingListingInListTwoSizesPhone;
                    break;
                case BANNER_NUMBER_THREE:
                    bannerSizes = Constants.advertisingListingInListThreeSizesPhone;
                    break;
                default:
                    bannerSizes = "";
                    break;
            }
        }
        return bannerSizes;
    }
}
