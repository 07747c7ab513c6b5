/*
 * Dagger factory for EditAdPresenter. It keeps providers for EditAdAgent and CameraAgent, and each
 * get() calls the presenter constructor with fresh values from both, so every call yields a new
 * presenter.
 */
package com.oblera.android.rocket.features.editing;

import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAdPresenter_Factory implements Factory<EditAdPresenter> {
  private final Provider<EditAdAgent> editAdAgentProvider;
  private final Provider<CameraAgent> cameraAgentProvider;

  public EditAdPresenter_Factory(Provider<EditAdAgent> editAdAgentProvider, Provider<CameraAgent> cameraAgentProvider) {
    this.editAdAgentProvider = editAdAgentProvider;
    this.cameraAgentProvider = cameraAgentProvider;
  }

  @Override public EditAdPresenter get() {
    return new EditAdPresenter(editAdAgentProvider.get(), cameraAgentProvider.get());
  }

  public static Factory<EditAdPresenter> create(Provider<EditAdAgent> editAdAgentProvider, Provider<CameraAgent> cameraAgentProvider) {
    return new EditAdPresenter_Factory(editAdAgentProvider, cameraAgentProvider);
  }

  /** Proxies {@link EditAdPresenter#EditAdPresenter(EditAdAgent, CameraAgent)}. */
  public static EditAdPresenter newEditAdPresenter(Object editAdAgent, CameraAgent cameraAgent) {
    // The agent comes in as Object and is cast here; a value of any other type throws
    // ClassCastException.
    return new EditAdPresenter((EditAdAgent) editAdAgent, cameraAgent);
  }
}
