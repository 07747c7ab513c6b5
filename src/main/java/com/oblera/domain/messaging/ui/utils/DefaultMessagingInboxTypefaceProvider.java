/*
 * Default inbox styling for partner names: null typefaces, with NORMAL text for default partners
 * and BOLD for highlighted ones.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

public class DefaultMessagingInboxTypefaceProvider implements MessagingInboxTypefaceProvider {

    @Override
    public Typeface getDefaultPartnerTypeFace(@NonNull Context context) {
        // Null here leaves the choice of typeface to the caller; only the text style separates the
        // two cases.
        return null;
    }

    @Override
    public int getDefaultPartnerTextStyle() {
        return Typeface.NORMAL;
    }

    @Override
    public Typeface getHighlightedPartnerTypeFace(@NonNull Context context) {
        return null;
    }

    @Override
    public int getHighlightedPartnerTextStyle() {
        return Typeface.BOLD;
    }
}
