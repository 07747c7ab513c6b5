/*
 * Static holders of the default MessagePresenterInterface.Ui bodies, each taking the receiving Ui
 * as an explicit first argument.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.StringRes;

public abstract class MessagePresenterInterface$Ui$$CC {
    public static void showMessageStatus(MessagePresenterInterface.Ui _this,  @StringRes int resourceId) {
        _this.showMessageStatus(resourceId, false);
    }

    public static void hideErrorView(MessagePresenterInterface.Ui _this) {
    }
}
