/*
 * Decides what the navigation screen shows in response to tab clicks, notifications and state
 * restore. Opening the profile, a post listing or the inbox for a user who is not signed in goes
 * through the signup navigator's authentication check first. When the check passes, the matching
 * Ui method runs; when it fails, the bottom bar selection is reset. The view starts as a shared
 * placeholder from NullView and goes back to it on resetView, so calls made while no real view is
 * attached go to that placeholder rather than to a null reference.
 */
package com.oblera.android.rocket.features.navigation;

import android.os.Bundle;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupEntryPoint;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.notifications.NotificationReceivedUseCase;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import javax.inject.Inject;

public class NavigationPresenter implements NavigationContract.Presenter {

  /**
   * Static, so one placeholder serves every presenter instance.
   */
  private static final NavigationContract.Ui NULL_VIEW =
      NullView.createFor(NavigationContract.Ui.class);

  private final HoustonValues houstonValues;
  private final NotificationsManager notificationsManager;
  private final AnalyticUtils analyticUtils;
  private final SignupNavigator signupNavigator;
  private final AuthenticationAgent authenticationAgent;
  private final NotificationReceivedUseCase notificationReceivedUseCase;
  private NavigationContract.Ui view = NULL_VIEW;

  @Inject
  public NavigationPresenter(HoustonValues houstonValues,
                             NotificationsManager notificationsManager,
                             AnalyticUtils analyticUtils, SignupNavigator signupNavigator,
                             AuthenticationAgent authenticationAgent,
                             NotificationReceivedUseCase notificationReceivedUseCase) {
    this.houstonValues = houstonValues;
    this.notificationsManager = notificationsManager;
    this.analyticUtils = analyticUtils;
    this.signupNavigator = signupNavigator;
    this.authenticationAgent = authenticationAgent;
    this.notificationReceivedUseCase = notificationReceivedUseCase;
  }

  public boolean isRocket() {
    return "rocket".equals("corotos");
  }

  private void startPostListing(boolean fromTabBar) {
    // The label tells analytics whether the tab bar or the profile slot started ad creation.
    analyticUtils.sendAdCreationStartedClickEvent(fromTabBar ? "tabBar" : "profileSlot");
    view.showStepByStepPostListing();
  }

  @Override
  public void launchedFromNotification(String notificationId) {
    notificationReceivedUseCase.sendClickedEvent(notificationId);
  }

  @Override
  public void onStartPostListing(boolean fromTabBar) {
    // The success lambda reads the view field when it runs, so it reaches whichever view is
    // attached at that moment.
    signupNavigator.validateAuthentication(
            SignupEntryPoint.CreateAd,
            () -> startPostListing(fromTabBar),
            (e) -> {
              view.resetBottomBarSelection();
            }
    );
  }

  @Override
  public void onCreateAdTabClicked() {
    onStartPostListing(true);
  }

  @Override
  public void onInAppNotificationClicked(String data) {
    // The data string is ignored, so every in-app notification click takes the inbox path.
    onShowInbox();
  }

  @Override
  public void onShowInbox() {
    // With messaging off, the unsupported message is shown without any authentication check.
    if (Constants.MESSAGING_ENABLED) {
      if (authenticationAgent.isUserAuthenticated()) {
        view.showInbox();
      } else {
        // view::showInbox binds the current view as soon as this line runs, so if resetView is
        // called before authentication finishes, the callback still targets the old view.
        signupNavigator.validateAuthentication(
                SignupEntryPoint.Inbox,
                view::showInbox,
                (e) -> {
                  view.resetBottomBarSelection();
                }
        );
      }
    } else {
      view.showInboxNotSupported();
    }
  }

  @Override
  public void onShowProfile() {
    signupNavigator.validateAuthentication(
            SignupEntryPoint.Profile,
            view::showProfile,
            (e) -> {
              view.resetBottomBarSelection();
            }
    );
  }

  @Override
  public void onHelpTabClicked() {
    // The native-help flag is read again on each click, so a changed value takes effect on the
    // next tap.
    view.showHelp(houstonValues.isNativeHelpCenterEnabled());
  }

  @Override
  public void onReplaceFragment() {
    DataManager.cancelRequest();
  }

  @Override
  public void setView(NavigationContract.Ui view) {
    this.view = view;
  }

  @Override
  public void resetView() {
    view = NULL_VIEW;
  }

  @Override
  public void handleSavedInstance(Bundle savedInstanceState) {
    // A null bundle means the activity is being created fresh, so the token is updated; on a
    // restore it is only checked.
    if (savedInstanceState == null) {
      notificationsManager.updateFCMToken();
    } else {
      notificationsManager.checkMustSendNotificationsToken();
    }
  }
}
