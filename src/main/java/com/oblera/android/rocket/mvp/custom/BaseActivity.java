/*
 * Base for the app's activities. In onCreate it injects its fields through the application's
 * component, then sets the layout that the subclass supplies. While the activity is resumed, it
 * listens for local broadcasts that carry an in-app notification. A received notification is drawn
 * as an indefinite Snackbar pinned to the top of the screen, with a custom layout showing a title,
 * a description and a remotely loaded image. Tapping the Snackbar dismisses it and calls
 * onInAppNotificationClicked, which subclasses may override and which by default opens
 * NavigationActivity with the notification's id.
 */
package com.oblera.android.rocket.mvp.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.android.rocket.features.ui.SquareRoundedImageView;
import com.oblera.android.rocket.notifications.RocketInternalNotification;
import com.oblera.android.rocket.utils.GlideApp;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

  static {
    // Runs once when the class loads, before any subclass inflates views, and turns on AppCompat's
    // loading of vector drawables from resources for the whole process.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Inject AnalyticUtils analyticUtils;

  /**
   * Holds the most recently shown Snackbar so dismissInternalNotification can close it; each new
   * notification replaces this reference.
   */
  private Snackbar snackbar;
  private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Ignores a broadcast with no extras, a broadcast without the INTERNAL_NOTIFICATION_DATA
      // key, and a null parcelable.
      if (intent != null && intent.getExtras() != null) {
        if (intent.getExtras().containsKey("INTERNAL_NOTIFICATION_DATA")) {
          RocketInternalNotification rocketInternalNotification =
              intent.getParcelableExtra("INTERNAL_NOTIFICATION_DATA");
          if (rocketInternalNotification != null) {
            showInternalNotification(rocketInternalNotification);
          }
        }
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((RocketApplication) getApplication()).getComponent().inject(this);
    setContentView(getLayoutResourceId());
  }

  @Override protected void onResume() {
    super.onResume();
    // The receiver is registered only between onResume and onPause, so notifications appear only
    // on the foreground activity; a broadcast's action must equal this string to be delivered.
    LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
        new IntentFilter("SHOW_INTERNAL_NOTIFICATION"));
  }

  @Override protected void onPause() {
    // Pairs with the registration in onResume, so a paused activity receives no notification
    // broadcasts.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    super.onPause();
  }

  /**
   * Layout resource that onCreate passes to setContentView; every subclass must supply it.
   */
  protected abstract int getLayoutResourceId();

  public void showInternalNotification(RocketInternalNotification rocketInternalNotification) {
    // Anchors to the first child of the content frame, which is the root of the subclass layout,
    // with empty text and no timeout, so the Snackbar stays until it is dismissed.
    snackbar = Snackbar.make(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), "", Snackbar.LENGTH_INDEFINITE);
    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
    // A tap dismisses the Snackbar first and then passes the notification id to the overridable
    // click hook.
    snackbarLayout.setOnClickListener(v -> {
      dismissInternalNotification();
      onInAppNotificationClicked(rocketInternalNotification.getId());
    });
    // When the snackbar is child of a CoordinatorLayout
    if (snackbarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
      CoordinatorLayout.LayoutParams paramsCoordinator =
          (CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams();
      paramsCoordinator.topMargin =
          getResources().getDimensionPixelSize(R.dimen.in_app_notification_top_margin);
      paramsCoordinator.leftMargin =
          getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
      paramsCoordinator.rightMargin = paramsCoordinator.leftMargin;
      // Both branches set the same top margin, equal left and right margins taken from
      // activity_vertical_margin, and TOP gravity, which moves the bar from the bottom to the top.
      paramsCoordinator.gravity = Gravity.TOP;
    } else {
      FrameLayout.LayoutParams paramsFrame =
          (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
      paramsFrame.topMargin =
          getResources().getDimensionPixelSize(R.dimen.in_app_notification_top_margin);
      paramsFrame.leftMargin =
          getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
      paramsFrame.rightMargin = paramsFrame.leftMargin;
      paramsFrame.gravity = Gravity.TOP;
    }
    // Clearing the padding and the background lets the inflated layout supply the whole look in
    // place of the default Snackbar bar.
    snackbarLayout.setPadding(0, 0, 0, 0);
    snackbarLayout.setBackgroundResource(android.R.color.transparent);
    // Passing snackbarLayout as the root attaches the inflated view as an extra child beside the
    // Snackbar's own content.
    LayoutInflater.from(this)
        .inflate(R.layout.view_in_app_notification, snackbarLayout);

    TextView notificationTitle =
        ButterKnife.findById(snackbarLayout, R.id.in_app_notification_title);
    notificationTitle.setText(rocketInternalNotification.getTitle());

    TextView notificationDescription =
        ButterKnife.findById(snackbarLayout, R.id.in_app_notification_description);
    notificationDescription.setText(rocketInternalNotification.getDescription());

    SquareRoundedImageView notificationImage =
        ButterKnife.findById(snackbarLayout, R.id.in_app_notification_icon);
    // Glide loads the image from the notification's URL asynchronously into the icon view.
    GlideApp.with(this).load(rocketInternalNotification.getUrl()).into(notificationImage);

    snackbar.show();
  }

  public void dismissInternalNotification() {
    // Does nothing if no notification has been shown yet or if the last one is already gone.
    if (snackbar != null && snackbar.isShownOrQueued()) {
      snackbar.dismiss();
    }
  }

  /**
   * By default this starts NavigationActivity with the id as CONVERSATION_ID and sets both origin
   * extras to inAppNotification.
   */
  protected void onInAppNotificationClicked(String conversationId) {
    Intent navigationIntent = new Intent(this, NavigationActivity.class);
    navigationIntent.putExtra(NavigationActivity.Extras.OPENED_FROM_NOTIFICATION, "inAppNotification");
    navigationIntent.putExtra("CONVERSATION_ID", conversationId);
    navigationIntent.putExtra("CONVERSATION_OPENED_FROM", "inAppNotification");
    startActivity(navigationIntent);
  }
}
