package com.oblera.domain.messaging.ui.base.error;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

/**
 * An error ready for the UI: the message to show and the failure it came from.
 */
public class UiError {

    @StringRes
    private final int errorMessageId;
    @Nullable
    private final Throwable throwable;

    public UiError(@StringRes int errorMessageId, @Nullable Throwable throwable) {
        this.errorMessageId = errorMessageId;
        this.throwable = throwable;
    }

    @StringRes
    public int getErrorMessageId() {
        return errorMessageId;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }
}
