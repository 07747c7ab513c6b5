/*
 * Static bodies for IntegrationProvider's default Diff methods, each given the provider itself as
 * _this. Item identity depends only on name(). Content equality also compares displayName, iconUrl
 * and isHtml, so a change in customClientIcon alone is not reported as a content change.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public abstract class IntegrationProvider$$CC {

    public static boolean areItemsTheSame(IntegrationProvider _this, IntegrationProvider integrationProvider) {
        return ObjectsUtils.isNonNull(integrationProvider)
                && ObjectsUtils.areEquals(integrationProvider.name(), _this.name());
    }

    public static boolean areContentsTheSame(IntegrationProvider _this, IntegrationProvider integrationProvider) {
        return ObjectsUtils.isNonNull(integrationProvider)
                && ObjectsUtils.areEquals(integrationProvider.name(), _this.name())
                && ObjectsUtils.areEquals(integrationProvider.displayName(), _this.displayName())
                && ObjectsUtils.areEquals(integrationProvider.iconUrl(), _this.iconUrl())
                && ObjectsUtils.areEquals(integrationProvider.isHtml(), _this.isHtml());
    }
}
