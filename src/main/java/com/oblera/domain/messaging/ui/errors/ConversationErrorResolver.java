/*
 * Chooses how a conversation screen reports a MessagingException, depending first on network state
 * and then on what the exception's cause chain contains.
 */
package com.oblera.domain.messaging.ui.errors;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter;

public class ConversationErrorResolver extends ErrorResolver<ConversationPresenter.Ui> {

    public static ConversationErrorResolver create() {return new ConversationErrorResolver();}


    @Override
    public void displayError(@NonNull final MessagingException throwable, @NonNull final ConversationPresenter.Ui ui){
        // A null connectivity manager counts as online. When offline, nothing is shown at all
        // unless the exception asks for it through isShowErrorOffline.
        if(isOnline(ui.connectivityManager())){
            if (isLoginError(throwable)){
                ui.loginRequired();
            } else if (isFileNotSupportedError(throwable)){
                ui.showFileNotSupportedError(throwable);
            } else {
                ui.showGenericError(getStringResource(throwable));
            }
        } else if(throwable.isShowErrorOffline()){
            ui.showGenericError(R.string.mc_device_offline_error);
        }
    }
}
