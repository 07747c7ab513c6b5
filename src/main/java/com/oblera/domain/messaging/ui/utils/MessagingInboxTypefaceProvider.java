package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

/**
 * Typeface and text style of the partner name in inbox rows, for read and for unread ones.
 */
public interface MessagingInboxTypefaceProvider {

    Typeface getDefaultPartnerTypeFace(@NonNull Context context);

    int getDefaultPartnerTextStyle();

    Typeface getHighlightedPartnerTypeFace(@NonNull Context context);

    int getHighlightedPartnerTextStyle();
}
