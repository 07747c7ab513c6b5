/*
 * Pairs the navigation screen's view operations with the presenter callbacks that drive them. The
 * presenter reacts to tab clicks, notifications and state restore, and it answers by calling Ui
 * methods.
 */
package com.oblera.android.rocket.features.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface NavigationContract {

  interface Ui {

    /**
     * Called when an authentication check fails, so a tab selected by the user is not left showing
     * as active.
     */
    void resetBottomBarSelection();

    /**
     * The flag tells the view which kind of help screen to open.
     */
    void showHelp(boolean nativeHelpEnabled);

    void showInboxNotSupported();

    void showInbox();

    void showProfile();

    void showDiscovery();

    void showStepByStepPostListing();

    void replaceFragment(Fragment fragment, String tag);

    void startPostListing(boolean fromTabBar);
  }

  /**
   * Inherits setView and resetView from the base Presenter type.
   */
  interface Presenter extends com.oblera.android.rocket.mvp.Presenter<Ui> {

    void onShowProfile();

    void onShowInbox();

    void onHelpTabClicked();

    void onCreateAdTabClicked();

    void onStartPostListing(boolean fromTabBar);

    void onInAppNotificationClicked(String data);

    void onReplaceFragment();

    void handleSavedInstance(Bundle savedInstanceState);

    void launchedFromNotification(String notificationId);
  }
}
