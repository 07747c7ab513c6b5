/*
 * Builds a LocationMessagePresenter for a given Ui, passing it the LatLngUtil stored at creation;
 * the generated AutoValue constructor throws if either stored value is null.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.factory.ExecutionContextFactory;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.presenters.LocationMessagePresenter;

@AutoValue
public abstract class LocationMessagePresenterFactory {

    public static LocationMessagePresenterFactory create(@NonNull LatLngUtil latLngUtil,
                                                         @NonNull ExecutionContextFactory executionContextFactory) {
        return new AutoValue_LocationMessagePresenterFactory(latLngUtil, executionContextFactory);
    }

    public LocationMessagePresenter createPresenter(LocationMessagePresenter.Ui ui) {
        // Each call creates a separate presenter; only the LatLngUtil and the Ui are handed over.
        return LocationMessagePresenter.create(getLatLngUtil(), ui);
    }

    @NonNull
    abstract LatLngUtil getLatLngUtil();

    @NonNull
    abstract ExecutionContextFactory getExecutionContextFactory();
}
