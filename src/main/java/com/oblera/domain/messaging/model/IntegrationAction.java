/*
 * Immutable integration action: an optional label and link target plus a required integration
 * name, built through an AutoValue builder and read or written by Gson through the generated type
 * adapter. It implements Diff so list-diffing code can compare two actions. Identity rests on the
 * integration name alone, while content equality also compares label and hRef. Use toBuilder to
 * copy an instance with single fields changed.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class IntegrationAction implements Diff<IntegrationAction> {

    public static IntegrationAction create(String label, String hRef, String integrationName) {
        return builder()
                .label(label)
                .hRef(hRef)
                .integrationName(integrationName)
                .build();
    }

    public static TypeAdapter<IntegrationAction> typeAdapter(Gson gson) {
        return new AutoValue_IntegrationAction.GsonTypeAdapter(gson);
    }

    @Nullable
    public abstract String label();

    @Nullable
    public abstract String hRef();

    @NonNull
    public abstract String integrationName();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new $AutoValue_IntegrationAction.Builder();
    }

    /**
     * Only integrationName is compared, so two actions with different labels but the same name
     * count as the same item and are then checked by areContentsTheSame.
     */
    @Override
    public boolean areItemsTheSame(IntegrationAction integrationAction) {
        return ObjectsUtils.isNonNull(integrationAction)
                && ObjectsUtils.areEquals(integrationAction.integrationName(), integrationName());
    }

    @Override
    public boolean areContentsTheSame(IntegrationAction integrationAction) {
        return ObjectsUtils.isNonNull(integrationAction)
                && ObjectsUtils.areEquals(integrationAction.label(), label())
                && ObjectsUtils.areEquals(integrationAction.hRef(), hRef())
                && ObjectsUtils.areEquals(integrationAction.integrationName(), integrationName());
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder label(@Nullable String label);

        public abstract Builder hRef(@Nullable String hRef);

        public abstract Builder integrationName(@NonNull String integrationName);

        public abstract IntegrationAction build();
    }

}
