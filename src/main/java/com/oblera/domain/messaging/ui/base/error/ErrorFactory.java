package com.oblera.domain.messaging.ui.base.error;

import android.support.annotation.NonNull;

/**
 * Turns a failure into the error the UI shows.
 */
public interface ErrorFactory {

    @NonNull
    UiError create(@NonNull Throwable throwable);
}
