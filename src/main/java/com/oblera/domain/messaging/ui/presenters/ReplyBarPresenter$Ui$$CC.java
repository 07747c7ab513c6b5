/*
 * Holds static, empty method bodies that several default methods of ReplyBarPresenter.Ui delegate
 * to, passing the receiving Ui as _this. Any Ui that does not override those defaults therefore
 * ignores the call.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

/**
 * Every method takes the Ui first and returns without touching it or its other arguments, so none
 * of these calls can change state.
 */
public abstract class ReplyBarPresenter$Ui$$CC {
    public static void setNetworkAvailable(ReplyBarPresenter.Ui _this, boolean isNetworkAvailable) {
    }

    public static void hideHighlightIfShown(ReplyBarPresenter.Ui _this) {
    }

    public static void showHighlight(ReplyBarPresenter.Ui _this, View viewToShowHighlight,
                                     Integer style) {
    }

    public static void serverEnableIntegrations(@NonNull ReplyBarPresenter.Ui _this,
                                                List integrationProviderList) {
    }

    public static void serverEnableCameraIcon(ReplyBarPresenter.Ui _this, boolean enable) {
    }

    public static void serverEnableLocation(ReplyBarPresenter.Ui _this, boolean enable) {
    }

    public static void validateAttachmentOptionsButton(ReplyBarPresenter.Ui _this) {
    }
}
