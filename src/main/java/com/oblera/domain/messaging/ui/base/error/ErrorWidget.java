package com.oblera.domain.messaging.ui.base.error;

/**
 * Shows an error on screen.
 */
public interface ErrorWidget {

    void showError(UiError error);
}
