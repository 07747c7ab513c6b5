/*
 * Contract for a messaging integration that supplies the dialog used to run it, plus its name,
 * display name and icon data. Both Diff methods are defaults that delegate to
 * IntegrationProvider$$CC, keyed by name().
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.oblera.domain.messaging.ui.utils.Diff;

public interface IntegrationProvider extends Diff<IntegrationProvider> {
    @NonNull
    DialogFragment provideIntegrationFragment();

    @NonNull
    String name();

    @NonNull
    String displayName();

    @Nullable
    String iconUrl();

    /**
     * Left out of the content comparison in IntegrationProvider$$CC.
     */
    @Nullable
    Integer customClientIcon();

    boolean isHtml();

    @Override
    default boolean areItemsTheSame(IntegrationProvider integrationProvider) {
        return IntegrationProvider$$CC.areItemsTheSame(this, integrationProvider);
    }

    @Override
    default boolean areContentsTheSame(IntegrationProvider integrationProvider) {
        return IntegrationProvider$$CC.areContentsTheSame(this, integrationProvider);
    }
}
