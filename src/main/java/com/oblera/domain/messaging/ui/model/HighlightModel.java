/*
 * Value holding a highlight type, a style and an optional integration name.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class HighlightModel {

    public abstract int getHighlightType();

    public abstract @Nullable
    String getIntegrationName();

    public abstract int getStyle();

    public static HighlightModel create(int highlightType, int style) {
        // Shortcut for highlights not tied to an integration; it equals the three-argument form
        // with a null name.
        return new AutoValue_HighlightModel(highlightType, null, style);
    }

    public static HighlightModel create(int highlightType, @Nullable String integrationName, int style) {
        return new AutoValue_HighlightModel(highlightType, integrationName, style);
    }

}
