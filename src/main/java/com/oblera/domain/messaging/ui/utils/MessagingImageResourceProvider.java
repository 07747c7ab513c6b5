package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.DrawableRes;

/**
 * Drawables the messaging screens show for placeholders, attachments and blocked users.
 */
public interface MessagingImageResourceProvider {

    @DrawableRes
    int getPlaceHolderAvatar();

    @DrawableRes
    int getPlaceHolderAd();

    @DrawableRes
    int getPlaceHolderAttachment();

    @DrawableRes
    int getFallbackAttachment();

    @DrawableRes
    int getBrokenAttachment();

    @DrawableRes
    int getDownloadAttachment();

    @DrawableRes
    int getAttachmentIn();

    @DrawableRes
    int getAttachmentOut();

    @DrawableRes
    int getUserBlockedImage();
}
