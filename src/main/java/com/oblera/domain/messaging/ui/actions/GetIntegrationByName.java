/*
 * Finds an integration in a list by name and returns the first exact match, or null.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.Integration;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

public class GetIntegrationByName {

    public static GetIntegrationByName create() {
        return new GetIntegrationByName();
    }

    @Nullable
    public Integration execute(String integrationName, List<Integration> integrationList) {
        // The list is scanned only when the name passes isNotEmpty. Null entries are skipped,
        // names are compared case-sensitively, and the first match wins.
        if (ObjectsUtils.isNotEmpty(integrationName)) {
            for (Integration integration : integrationList) {
                if (ObjectsUtils.isNonNull(integration) && integrationName.equals(integration.getName())) {
                    return integration;
                }
            }
        }
        return null;
    }
}
