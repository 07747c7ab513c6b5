/*
 * Declares the per-activity injector for AdPublishedDialogFragment: it draws on bindings exposed
 * by RocketComponent, adds those from TrackingModule and DraftDataSourceModule, and its only
 * method fills the fragment's injected fields.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.completion;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.DraftDataSourceModule;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.TrackingModule;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = RocketComponent.class,
  modules = {
    TrackingModule.class,
    DraftDataSourceModule.class
  }
)
interface AdPublishedDialogFragmentComponent {
    void inject(AdPublishedDialogFragment fragment);
}
