/*
 * Declares the data a card takes from a domain model: an image uri or placeholder with flags
 * saying which exist, text fields, an avatar view, an id and an own-ad flag.
 */
package com.oblera.android.rocket.northstarui.components.adcard;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * Interfaces used to connect the domain view model to the card model.
 */
public interface CardCompat {

    interface AdViewModel {

        Uri getImageUrl();

        @DrawableRes int getImagePlaceholder();

        boolean hasImage();

        boolean hasPlaceholder();

        String getPrice();

        String getShortTitle();

        String getBadgeText();

        String getHighlightText();

        String getLabelText();

        View getAvatarView();

        String getId();

        boolean isOwnAd();
    }
}
