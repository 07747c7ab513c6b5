/*
 * Outward callbacks a message presenter uses: marking messages read, retrying a partial message,
 * opening a file, requesting runtime permissions, long presses and avatar clicks.
 */
package com.oblera.domain.messaging.ui.presenters;

import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.base.BasePresenter;

import java.io.File;

public interface MessagePresenterBinder {

    void doMarkMessageAsRead(Message message);

    void bind(BasePresenter presenter);

    void onRetry(Message partialMessage);

    void onOpenImage(File file, String contentType);

    void requestRuntimePermission(String[] permissions, int requestCode);

    void onContentLongPressed(Message message);

    void avatarClicked();
}
