/*
 * Holds which of four in-list AppNexus banners (three display banners and one native banner) are
 * active, and each banner's position. The no-argument constructor marks all four inactive at
 * position -1. The full constructor and the setters set each flag and position separately, and
 * nothing ties a position to its flag.
 */
package com.oblera.android.rocket.features.advertising;

public class InListAppNexusBannersParams {
    /**
     * Each flag pairs by name with a position field below: One, Two, Three and Native.
     */
    private boolean isDisplayBannerOneActive;
    private boolean isDisplayBannerTwoActive;
    private boolean isDisplayBannerThreeActive;
    private boolean isNativeBannerActive;
    private int displayBannerOnePosition;
    private int displayBannerTwoPosition;
    private int displayBannerThreePosition;
    private int nativeBannerPosition;

    /**
     * Defaults: every banner inactive and every position -1.
     */
    public InListAppNexusBannersParams() {
        isDisplayBannerOneActive = false;
        isDisplayBannerTwoActive = false;
        isDisplayBannerThreeActive = false;
        isNativeBannerActive = false;
        displayBannerOnePosition = -1;
        displayBannerTwoPosition = -1;
        displayBannerThreePosition = -1;
        nativeBannerPosition = -1;
    }

    /**
     * The four flags come first, then the four positions in the same One, Two, Three, Native
     * order. Because all positions are ints, swapping two of them still compiles.
     */
    public InListAppNexusBannersParams(boolean isDisplayBannerOneActive, boolean isDisplayBannerTwoActive, boolean isDisplayBannerThreeActive, boolean isNativeBannerActive,
                                       int displayBannerOnePosition, int displayBannerTwoPosition, int displayBannerThreePosition, int nativeBannerPosition) {
        this.isDisplayBannerOneActive = isDisplayBannerOneActive;
        this.isDisplayBannerTwoActive = isDisplayBannerTwoActive;
        this.isDisplayBannerThreeActive = isDisplayBannerThreeActive;
        this.isNativeBannerActive = isNativeBannerActive;
        this.displayBannerOnePosition = displayBannerOnePosition;
        this.displayBannerTwoPosition = displayBannerTwoPosition;
        this.displayBannerThreePosition = displayBannerThreePosition;
        this.nativeBannerPosition = nativeBannerPosition;
    }

    public boolean isDisplayBannerOneActive() {
        return isDisplayBannerOneActive;
    }

    public boolean isDisplayBannerTwoActive() {
        return isDisplayBannerTwoActive;
    }

    public boolean isDisplayBannerThreeActive() {
        return isDisplayBannerThreeActive;
    }

    public boolean isNativeBannerActive() {
        return isNativeBannerActive;
    }

    public int getDisplayBannerOnePosition() {
        return displayBannerOnePosition;
    }

    public int getDisplayBannerTwoPosition() {
        return displayBannerTwoPosition;
    }

    public int getDisplayBannerThreePosition() {
        return displayBannerThreePosition;
    }

    public int getNativeBannerPosition() {
        return nativeBannerPosition;
    }

    /**
     * Each setter changes only its own field, so a banner can be marked active while its position
     * stays -1 unless the caller sets both.
     */
    public void setDisplayBannerOneActive(boolean displayBannerOneActive) {
        isDisplayBannerOneActive = displayBannerOneActive;
    }

    public void setDisplayBannerTwoActive(boolean displayBannerTwoActive) {
        isDisplayBannerTwoActive = displayBannerTwoActive;
    }

    public void setDisplayBannerThreeActive(boolean displayBannerThreeActive) {
        isDisplayBannerThreeActive = displayBannerThreeActive;
    }

    public void setNativeBannerActive(boolean nativeBannerActive) {
        isNativeBannerActive = nativeBannerActive;
    }

    public void setDisplayBannerOnePosition(int displayBannerOnePosition) {
        this.displayBannerOnePosition = displayBannerOnePosition;
    }

    public void setDisplayBannerTwoPosition(int displayBannerTwoPosition) {
        this.displayBannerTwoPosition = displayBannerTwoPosition;
    }

    public void setDisplayBannerThreePosition(int displayBannerThreePosition) {
        this.displayBannerThreePosition = displayBannerThreePosition;
    }

    public void setNativeBannerPosition(int nativeBannerPosition) {
        this.nativeBannerPosition = nativeBannerPosition;
    }
}
