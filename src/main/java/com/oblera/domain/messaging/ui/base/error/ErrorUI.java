package com.oblera.domain.messaging.ui.base.error;

/**
 * A view that can show an error the presenter did not consume.
 */
public interface ErrorUI {

    default void showGenericError(UiError uiError) {
        ErrorUI$$CC.showGenericError(this, uiError);
    }
}
