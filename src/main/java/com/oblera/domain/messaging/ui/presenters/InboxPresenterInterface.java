/*
 * Declares a presenter tied to InboxItemPresenter.Ui. It renders one conversation and receives
 * that item's click, long-click and menu events from the view.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.view.View;

import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.ui.base.BasePresenter;

public interface InboxPresenterInterface extends BasePresenter<InboxItemPresenter.Ui> {
    void render(DisplayConversation conversation);

    void onConversationClicked();

    void onMenuItemClick(View view, DisplayConversation conversation);

    void onLongClicked();
}
