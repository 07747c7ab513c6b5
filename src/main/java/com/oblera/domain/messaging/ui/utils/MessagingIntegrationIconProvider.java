/*
 * Supplies the list of integration icons for the UI; the result may be null.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.model.IntegrationIcon;

import java.util.List;

public interface MessagingIntegrationIconProvider {
    @Nullable
    List<IntegrationIcon> getIntegrationIcons();
}
