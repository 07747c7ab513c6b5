/*
 * Contract between one message's presenter and its view. The presenter receives a Message through
 * render and the user's clicks on content, avatar, attachment and trash, and it drives the nested
 * Ui, which shows text, date, avatar, status and error state. The two default Ui methods delegate
 * to static helpers in MessagePresenterInterface$Ui$$CC.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.base.BasePresenter;

public interface MessagePresenterInterface<T extends MessagePresenterInterface.Ui> extends BasePresenter<T> {

    void render(@NonNull Message message);

    void onContentClick();

    void onContentLongClick();

    void onAvatarClick();

    void showAvatar();

    void onAttachmentClick();

    void onTrashClick();

    interface Ui extends BasePresenter.Ui{

        void showMessage(String text);

        void showMessageDateText(String text);

        boolean toggleMessageDate();

        void setAvatarUrl(String url);

        void showAvatar(boolean show);

        /**
         * The default body calls the two-argument form with forceVisible false.
         */
        default void showMessageStatus(@StringRes int resourceId) {
            MessagePresenterInterface$Ui$$CC.showMessageStatus(this, resourceId);
        }

        void showMessageStatus(@StringRes int resourceId, boolean forceVisible);

        void removeStatus();

        /**
         * The helper's body is empty, so this default does nothing unless an implementation
         * overrides it.
         */
        default void hideErrorView() {
            MessagePresenterInterface$Ui$$CC.hideErrorView(this);
        }

        void showErrorView(boolean show);

        void toggleMessageStatus(boolean show);

    }
}
