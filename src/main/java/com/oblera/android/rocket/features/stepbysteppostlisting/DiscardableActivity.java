/*
 * Base activity for screens that can discard the current post-listing draft, with its dependencies
 * injected through a tracking component built from the application's RocketComponent.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.os.Bundle;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.DaggerTrackingComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.mvp.custom.BaseActivity;

import javax.inject.Inject;

public abstract class DiscardableActivity extends BaseActivity {

  @Inject DraftDataSource draftDataSource;

  @Inject StepByStepPostListingEventTracker tracker;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate returns, so the injected fields are still null during the base
    // class's onCreate, and close fails if called before this point.
    injectComponents();
  }

  private void injectComponents() {
    DaggerTrackingComponent.builder()
        .rocketComponent(((RocketApplication) getApplicationContext()).getComponent())
        .build()
        .inject(this);
  }

  public void close() {
    draftDataSource.clear();
  }
}
