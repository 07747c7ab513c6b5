/*
 * Provider that supplies no highlight.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.model.HighlightModel;

public class DefaultMessagingHighlightProvider implements MessagingHighlightProvider {

    @Nullable
    @Override
    public HighlightModel getHighlightModel() {
        // Always null, so callers must handle the no-highlight case.
        return null;
    }
}
