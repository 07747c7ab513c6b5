/*
 * Contract for pulling header, text, sub-text, link label and URL, integration name and image out
 * of a Message; every method is @Nullable, so callers must handle null for each part.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.Message;

public interface IntegrationMessageUtil {

    @Nullable
    String extractHeader(Message message);

    @Nullable
    String extractText(Message message);

    @Nullable
    String extractSubText(Message message);

    @Nullable
    String extractLinkLabel(Message message);

    @Nullable
    String extractLinkUrl(Message message);

    @Nullable
    String extractIntegrationName(Message message);

    @Nullable
    String extractImage(Message message);
}
