/*
 * Immutable description of an integration: display name, icon URL, HTML flag and name.
 */
package com.oblera.domain.messaging.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Integration {

    public abstract String displayName();

    public abstract String getIconUrl();

    public abstract boolean isHtml();

    public abstract String getName();

    /**
     * Arguments follow the property order. The three strings are not marked nullable, so a null
     * one is rejected when the value is created.
     */
    public static Integration create(final String displayName,
                                     final String iconUrl,
                                     boolean isHtml,
                                     final String name) {
        return new AutoValue_Integration(displayName, iconUrl, isHtml, name);
    }
}
