/*
 * Provider that supplies no integration icons.
 */
package com.oblera.domain.messaging.ui.utils;

import com.oblera.domain.messaging.ui.model.IntegrationIcon;

import java.util.List;

public class DefaultMessagingIntegrationIconProvider implements MessagingIntegrationIconProvider {

    @Override
    public List<IntegrationIcon> getIntegrationIcons() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }
}
