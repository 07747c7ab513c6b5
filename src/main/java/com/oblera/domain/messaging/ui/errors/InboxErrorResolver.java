/*
 * Reports inbox failures without checking connectivity: a login-related failure anywhere in the
 * cause chain calls loginRequired, and everything else shows the message picked by
 * getStringResource.
 */
package com.oblera.domain.messaging.ui.errors;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.ui.presenters.InboxPresenter;

public class InboxErrorResolver extends ErrorResolver<InboxPresenter.Ui> {
    @Override
    public void displayError(@NonNull final MessagingException throwable, @NonNull final InboxPresenter.Ui uiUpdater) {
        if (isLoginError(throwable)) {
            uiUpdater.loginRequired();
        } else {
            uiUpdater.showGenericError(getStringResource(throwable));
        }
    }
}
