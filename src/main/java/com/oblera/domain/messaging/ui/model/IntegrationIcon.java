/*
 * Value pairing an integration name with the drawable resource for its icon; create passes the
 * name to a constructor that throws NullPointerException on null.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class IntegrationIcon {

    public abstract @NonNull
    String getIntegrationName();

    public abstract @DrawableRes
    int getIntegrationIcon();

    public static IntegrationIcon create(String integrationName, @DrawableRes int integrationIcon) {
        return new AutoValue_IntegrationIcon(integrationName, integrationIcon);
    }

}
