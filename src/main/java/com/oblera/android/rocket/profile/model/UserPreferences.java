/*
 * Immutable preferences built only through Builder, which turns a nullable Boolean into a
 * three-state ShowContactPhone and makes sure build never leaves that value null.
 */
package com.oblera.android.rocket.profile.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class UserPreferences {

  public enum ShowContactPhone {YES, NO, NOT_SET}

  private final List<String> categories;
  private final ShowContactPhone showContactPhone;

  private UserPreferences(List<String> categories, @NonNull ShowContactPhone showContactPhone) {
    this.categories = categories;
    this.showContactPhone = showContactPhone;
  }

  public List<String> getCategoryIds() {
    return categories;
  }

  @NonNull public ShowContactPhone shouldShowContactPhone() {
    return showContactPhone;
  }

  public static class Builder {

    private List<String> categories;
    private ShowContactPhone showContactPhone;

    public Builder setCategories(List<String> categories) {
      this.categories = categories;
      return this;
    }

    /**
     * Maps true to YES, false to NO and null to NOT_SET.
     */
    public Builder setShowContactPhone(@Nullable Boolean value) {
      if (value != null) {
        showContactPhone = value ? ShowContactPhone.YES : ShowContactPhone.NO;
      } else {
        showContactPhone = ShowContactPhone.NOT_SET;
      }

      return this;
    }

    /**
     * Returns a new builder and leaves the receiver untouched; a null argument gives an empty
     * builder. The enum is copied directly because the setter takes a Boolean.
     */
    public Builder from(UserPreferences preferences) {
      Builder builder = new Builder();
      if (preferences != null) {
        builder.setCategories(preferences.getCategoryIds());
        builder.showContactPhone = preferences.shouldShowContactPhone();
      }

      return builder;
    }

    public UserPreferences build() {
      // Defaults to NOT_SET when the setter was never called, keeping the @NonNull promise;
      // categories may still be null.
      ShowContactPhone phone = showContactPhone != null ? showContactPhone : ShowContactPhone.NOT_SET;

      return new UserPreferences(categories, phone);
    }
  }
}
