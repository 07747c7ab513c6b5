/*
 * Immutable holder for an avatar image URL, set once through the constructor.
 */
package com.oblera.android.rocket.profile.model;

import android.support.annotation.NonNull;

public class Avatar {

  private final String url;

  public Avatar(@NonNull String url) {
    this.url = url;
  }

  @NonNull public String getUrl() {
    return url;
  }
}
