/*
 * Hosts the bottom-bar screen that swaps top-level fragments inside R.id.fragment_container.
 * onCreate binds views and injects the presenter and libraries through DaggerNavigationComponent,
 * then wires the bottom bar. Tab choices call either presenter methods or show* methods directly.
 * The presenter answers through the NavigationContract.Ui callbacks, each of which also sets
 * app-bar visibility through initDiscoveryToolbar before replacing the fragment. Intent extras and
 * lifecycle callbacks steer the bar: they can open the profile or inbox tab, show a published-ad
 * dialog or open a conversation, and they drive the unread counter. Back presses go first to a
 * registered child listener, then to the help center back stack, and otherwise finish the
 * activity.
 */
package com.oblera.android.rocket.features.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.navigation.discovery.DiscoveryFragment;
import com.oblera.android.rocket.features.navigation.discovery.StatusBarColorChanger;
import com.oblera.android.rocket.features.navigation.help.HelpFragment;
import com.oblera.android.rocket.features.navigation.profile.ProfileFragment;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepsPostListingActivity;
import com.oblera.android.rocket.features.stepbysteppostlisting.completion.AdPublishedDialogFragment;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.helpcenter.ScreenNavigator;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.ActivityUtils;
import com.oblera.domain.messaging.ui.base.error.ErrorUI$$CC;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.presenters.CounterPresenter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class NavigationActivity extends BaseActivity
    implements BackButtonPressContract.Handler,
        NavigationContract.Ui,
        StatusBarColorChanger,
        ScreenNavigator.Handler,
        CounterPresenter.Ui {

  @BindView(android.R.id.content)
  FrameLayout frameLayout;

  @BindView(R.id.bottomBar)
  BottomBar bottomBar;

  @BindView(R.id.central_container)
  RelativeLayout centralContainer;

  @BindView(R.id.navigation_coordinator_layout)
  CoordinatorLayout coordinatorLayout;

  @Inject NavigationPresenter presenter;

  @Inject MessagingLibrary messagingLibrary;

  @Inject ActivityResultHelper activityResultHelper;

  @Inject HelpCenterLibrary helpCenterLibrary;

  @BindView(R.id.appbar)
  AppBarLayout appBarLayout;

  /**
   * Captured once in onCreate from centralContainer. initDiscoveryToolbar changes its behavior, so
   * any show* call needs onCreate to have run first.
   */
  private CoordinatorLayout.LayoutParams layoutParams;

  public static Intent createIntent(Context context) {
    return new Intent(context, NavigationActivity.class);
  }

  /**
   * Within this class the SHOW_PROFILE extra is read only in onNewIntent. It switches tabs when
   * the intent is delivered to an already running instance.
   */
  public static Intent createIntentToShowProfile(Context context) {
    Intent intent = createIntent(context);
    intent.putExtra(Extras.SHOW_PROFILE, true);
    return intent;
  }

  private CounterPresenter messagingCounterPresenter;

  /**
   * True only between onResume and onPause. onBackPressed ignores presses while it is false.
   */
  private boolean isActivityVisible = false;
  /**
   * Read by onBackPressed, which lets the help center consume a back press only when this equals
   * HELP.
   */
  private int lastPressedTab = BottomBarTabs.UNDEFINED;

  public static class Extras {
    public static final String SHOW_PROFILE = "show_profile";
    public static final String SHOW_AD_PUBLISHED_DIALOG = "show_ad_published_dialog";
    public static final String AD_ID = "ad_id";
    public static final String OPENED_FROM_NOTIFICATION = "opened_from_notification";
  }

  public static class RequestCodes {
    public static final int ACTIVITY_DETAILS_CODE = 6500;
  }

  /**
   * These are bar positions for getTabAtPosition and selectTabAtPosition, so they must match the
   * tab order in the layout. For example, INBOX = 1 addresses the second tab. UNDEFINED (-1) is
   * only ever stored in lastPressedTab and never passed to the bar.
   */
  private static class BottomBarTabs {
    static final int DISCOVERY = 0;
    static final int INBOX = 1;
    static final int CREATE_AD = 2;
    static final int PROFILE = 3;
    static final int HELP = 4;
    static final int UNDEFINED = -1;
  }

  private static class FragmentTags {
    static final String DISCOVERY = "DISCOVERY";
    static final String MESSAGING = "MESSAGING";
    static final String HELP = "HELP";
    static final String PROFILE = "PROFILE";
  }

  @Override
  public void startPostListing(boolean withImageSelector) {
    presenter.onStartPostListing(withImageSelector);
  }

  @Override
  public void showStepByStepPostListing() {
    startActivity(new Intent(this, StepsPostListingActivity.class));
  }

  /**
   * The steps run in a required order. Views are bound before injection. Injection comes before
   * setView and before the messaging library is used. layoutParams is read before initBottomBar
   * because the tab listeners pass it to initDiscoveryToolbar. The saved state is handed to the
   * presenter last, once the view and the bar are ready.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    //noinspection NullableProblems
    DaggerNavigationComponent.builder()
        .rocketComponent(((RocketApplication) getApplication()).getComponent())
        .signupNavigatorModule(new SignupNavigatorModule(this))
        .build()
        .inject(this);

    presenter.setView(this);

    messagingCounterPresenter = messagingLibrary.provideCounterPresenter(this);
    layoutParams = (CoordinatorLayout.LayoutParams) centralContainer.getLayoutParams();
    initBottomBar();
    presenter.handleSavedInstance(savedInstanceState);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Timber.d("onNewIntent %s", intent.getExtras());
    // Replacing the stored intent means later getIntent() calls, including the notification check
    // in onResume, see the new extras. When both flags are set, SHOW_PROFILE wins and the
    // published-ad dialog is not shown.
    setIntent(intent);
    if (getIntent().getBooleanExtra(NavigationActivity.Extras.SHOW_PROFILE, false)) {
      openProfileTab();
    } else if (getIntent().getBooleanExtra(Extras.SHOW_AD_PUBLISHED_DIALOG, false)) {
      openProfileTab();
      showAdPublishedDialog();
    }
  }

  private void showAdPublishedDialog() {
    AdPublishedDialogFragment dialogFragment = new AdPublishedDialogFragment();
    dialogFragment.show(getSupportFragmentManager(), "ad_published_dialog");
  }

  @Override
  public void replaceFragment(Fragment fragment, String tag) {
    // The presenter is notified before the transaction is issued. The tag identifies the fragment
    // inside the fragment manager.
    presenter.onReplaceFragment();
    ActivityUtils.replaceFragmentInActivity(
        getSupportFragmentManager(), fragment, R.id.fragment_container, tag);
  }

  private void initBottomBar() {
    // Only the top padding is set. Left, right and bottom padding are forced to 0 for every tab.
    for (int tabPosition = 0; tabPosition < bottomBar.getTabCount(); tabPosition++) {
      final BottomBarTab tabAtPosition = bottomBar.getTabAtPosition(tabPosition);
      int tabTopPadding =
          (int) getResources().getDimension(R.dimen.navigation_bottom_bar_tab_padding);
      tabAtPosition.setPadding(0, tabTopPadding, 0, 0);
    }

    bottomBar.setOnTabSelectListener(
        tabId -> {
          // Any tab selection drops the help center screen listener. Back presses and next-screen
          // events on the new tab therefore no longer notify it until setListener is called again.
          screenNavigatorListener = null;
          switch (tabId) {
            case (R.id.bottomBarItemInbox):
            {
              lastPressedTab = BottomBarTabs.INBOX;
              presenter.onShowInbox();
              break;
            }

            case (R.id.bottomBarItemProfile):
            {
              lastPressedTab = BottomBarTabs.PROFILE;
              presenter.onShowProfile();
              break;
            }

            // Discovery is shown directly, without a presenter call, unlike the inbox, profile and
            // help tabs.
            case (R.id.bottomBarItemSearch):
            {
              lastPressedTab = BottomBarTabs.DISCOVERY;
              showDiscovery();
              break;
            }

            case (R.id.bottomBarItemHelp):
            {
              lastPressedTab = BottomBarTabs.HELP;
              presenter.onHelpTabClicked();
              break;
            }

            // Any other tab id only hides the app bar and removes its scrolling behavior. The
            // current fragment is left in place.
            default:
            {
              lastPressedTab = BottomBarTabs.UNDEFINED;
              initDiscoveryToolbar(layoutParams, false);
              break;
            }
          }
        });

    // Only search and profile reload on reselect. Reselecting inbox or help does nothing.
    bottomBar.setOnTabReselectListener(
        tabId -> {
          switch (tabId) {
            case R.id.bottomBarItemSearch:
              {
                showDiscovery();
                break;
              }

            case R.id.bottomBarItemProfile:
              {
                presenter.onShowProfile();
                break;
              }
          }
        });

    bottomBar.setTabSelectionInterceptor(
        (oldTabId, newTabId) -> {
          // Returning true blocks the switch, so the visible tab and lastPressedTab stay as they
          // were.
          if (newTabId == R.id.bottomBarItemCreate) {
            presenter.onCreateAdTabClicked();
            return true;
          }
          return false;
        });
  }

  @Override
  public void showHelp(boolean showHelpCenter) {
    initDiscoveryToolbar(layoutParams, false);
    if (showHelpCenter) {
      helpCenterLibrary.setScreenHandler(this);
      replaceFragment(helpCenterLibrary.getHelpCenterMainScreen(), FragmentTags.HELP);
    } else {
      replaceFragment(HelpFragment.newInstance(), FragmentTags.HELP);
    }
  }

  @Override
  public void showProfile() {
    initDiscoveryToolbar(layoutParams, false);
    replaceFragment(ProfileFragment.newInstance(), FragmentTags.PROFILE);
  }

  @Override
  public void showInbox() {
    initDiscoveryToolbar(layoutParams, false);
    replaceFragment(messagingLibrary.getInboxFragment(), FragmentTags.MESSAGING);
  }

  @Override
  public void showDiscovery() {
    initDiscoveryToolbar(layoutParams, true);
    replaceFragment(DiscoveryFragment.newInstance(), FragmentTags.DISCOVERY);
  }

  @Override
  public void resetBottomBarSelection() {
    bottomBar.selectTabAtPosition(BottomBarTabs.DISCOVERY, false);
  }

  /**
   * When true, the app bar is shown and centralContainer gets ScrollingViewBehavior, so the
   * container is laid out relative to the app bar. When false, the bar is GONE and the behavior is
   * set to null. requestLayout is called so the changed params take effect.
   */
  private void initDiscoveryToolbar(
      CoordinatorLayout.LayoutParams layoutParams, boolean isDiscoveryVisible) {
    if (isDiscoveryVisible) {
      appBarLayout.setVisibility(View.VISIBLE);
    } else {
      appBarLayout.setVisibility(View.GONE);
    }
    CoordinatorLayout.Behavior behavior = isDiscoveryVisible ? new AppBarLayout.ScrollingViewBehavior() : null;
    layoutParams.setBehavior(behavior);
    centralContainer.requestLayout();
  }

  public void setBottomBarVisibility(boolean isVisible) {
    if (isVisible) {
      bottomBar.setVisibility(View.VISIBLE);
    } else {
      bottomBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    // The notification extras are handled before isActivityVisible becomes true, and the unread
    // counter is refreshed on every resume.
    super.onResume();
    checkIfLaunchedFromNotification();
    dismissInternalNotification();
    isActivityVisible = true;
    messagingCounterPresenter.update();
  }

  private void checkIfLaunchedFromNotification() {
    // Selects the inbox tab with animation. A conversation is opened, and the presenter told, only
    // when CONVERSATION_ID is present; the message extra may be null. The OPENED_FROM_NOTIFICATION
    // flag is then removed, so a later resume with the same intent does not repeat this.
    if (getIntent() != null && getIntent().hasExtra(Extras.OPENED_FROM_NOTIFICATION)) {
      bottomBar.selectTabAtPosition(BottomBarTabs.INBOX, true);
      // The presenter is told, and the conversation opened over the inbox, only when a
      // conversation id is present. The message extra itself may be null.
      if (getIntent().getStringExtra("CONVERSATION_ID") != null) {
        String message = getIntent().getStringExtra("message");
        presenter.launchedFromNotification(message);
        openConversation(getIntent().getStringExtra("CONVERSATION_ID"));
      }
      removeFromIntentExtra(Extras.OPENED_FROM_NOTIFICATION);
    }
  }

  private void removeFromIntentExtra(String key) {
    getIntent().removeExtra(key);
  }

  @Override
  public void onPause() {
    // The counter is paused here and resumed by update() in onResume. onDestroy terminates it for
    // good.
    super.onPause();
    dismissInternalNotification();
    isActivityVisible = false;
    messagingCounterPresenter.pause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    messagingCounterPresenter.terminate();
    presenter.resetView();
  }

  private BackButtonPressContract.Listener backButtonPressListener;

  /**
   * super is called only on the help-center path, so the default back handling runs just there. A
   * registered listener that returns true consumes the press. Otherwise super pops the help
   * center's stack when the help tab is current and the library can go back, and every other case
   * finishes the activity. After either outcome, a help center listener, if one is set, is told
   * the previous screen is showing.
   */
  @SuppressLint("MissingSuperCall")
  @Override
  public void onBackPressed() {
    if (isActivityVisible) {
      if (backButtonPressListener != null && backButtonPressListener.onBackPressed()) {
        return;
      }

      if (lastPressedTab == BottomBarTabs.HELP
          && helpCenterLibrary != null
          && helpCenterLibrary.canGoBack()) {
        super.onBackPressed();
      } else {
        finish();
      }

      if (screenNavigatorListener != null) {
        screenNavigatorListener.onPreviousScreenShown();
      }
    }
  }

  @Override
  protected void onInAppNotificationClicked(String conversationId) {
    presenter.onInAppNotificationClicked(conversationId);
    openConversation(conversationId);
  }

  private void openConversation(String conversationId) {
    // Only the context and the conversation id are supplied. The four remaining arguments are
    // passed as null.
    startActivity(messagingLibrary.provideConversationActivityIntent(this, conversationId, null, null, null, null));
  }

  @Override
  public void newInboxCount(long newMessagesCount) {
    // The long count is narrowed with intValue(), so a count above Integer.MAX_VALUE wraps. A
    // count of 3 shows a badge of 3.
    BottomBarTab tabInbox = bottomBar.getTabAtPosition(BottomBarTabs.INBOX);
    tabInbox.setBadgeCount(Long.valueOf(newMessagesCount).intValue());
  }

  private void openProfileTab() {
    bottomBar.selectTabAtPosition(BottomBarTabs.PROFILE, true);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The helper receives every result, before this class checks for its own request code.
    activityResultHelper.onActivityResult(requestCode, resultCode, data);

    // When the ad details screen returns RESULT_OK with ad_deleted true, the current tab is
    // reselected without animation. Only the discovery and profile tabs are handled; any other
    // current tab stays as it is.
    if (RequestCodes.ACTIVITY_DETAILS_CODE == requestCode && Activity.RESULT_OK == resultCode) {
      if (data != null && data.getBooleanExtra("ad_deleted", false)) {
        if (bottomBar.getCurrentTabPosition() == BottomBarTabs.DISCOVERY) {
          bottomBar.selectTabAtPosition(BottomBarTabs.DISCOVERY, false);
        } else if (bottomBar.getCurrentTabPosition() == BottomBarTabs.PROFILE) {
          bottomBar.selectTabAtPosition(BottomBarTabs.PROFILE, false);
        }
      }
    }
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_navigation;
  }

  /**
   * Expands the app bar with animation and forces the shy bottom bar back into view.
   */
  public void resetViewState() {
    appBarLayout.setExpanded(true, true);
    bottomBar.getShySettings().showBar();
  }

  @Override
  public void showGenericError(UiError genericError) {
    ErrorUI$$CC.showGenericError(this, genericError);
  }

  @Override
  public void changeStatusBarColor(@ColorRes int color) {
    // Runs only on API 21 and above, because setStatusBarColor takes effect only when
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. The argument is a color resource id, which
    // getColor resolves.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      if (window != null) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(color));
      }
    }
  }

  @Override
  public void showInboxNotSupported() {
    initDiscoveryToolbar(layoutParams, false);
    replaceFragment(messagingLibrary.getNotSupportedFragment(), FragmentTags.MESSAGING);
  }

  @Override
  public void showNextScreen(@NotNull Fragment nextScreenFragment) {
    getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(
            R.anim.trans_left_in,
            R.anim.trans_left_out,
            R.anim.trans_right_in,
            R.anim.trans_right_out)
        .replace(R.id.fragment_container, nextScreenFragment)
        .addToBackStack("")
        .commit();

    getSupportFragmentManager().executePendingTransactions();
    if (screenNavigatorListener != null) {
      screenNavigatorListener.onNextScreenShown();
    }
  }

  @Override
  public void showPreviousScreen() {
    onBackPressed();
  }

  private ScreenNavigator.Listener screenNavigatorListener;

  @Override
  public void setListener(ScreenNavigator.Listener listener) {
    screenNavigatorListener = listener;
  }

  @Override
  public void setBackButtonPressListener(BackButtonPressContract.Listener listener) {
    backButtonPressListener = listener;
  }
}
