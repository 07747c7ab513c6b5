/*
 * Supplies CameraRollPresenter instances for injection. The factory is one shared instance, but
 * get and newCameraRollPresenter each build a fresh presenter, so no presenter state is shared
 * between injections.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import dagger.internal.Factory;

public final class CameraRollPresenter_Factory implements Factory<CameraRollPresenter> {
  private static final CameraRollPresenter_Factory INSTANCE = new CameraRollPresenter_Factory();

  @Override
  public CameraRollPresenter get() {
    return new CameraRollPresenter();
  }

  public static Factory<CameraRollPresenter> create() {
    return INSTANCE;
  }

  public static CameraRollPresenter newCameraRollPresenter() {
    return new CameraRollPresenter();
  }
}
