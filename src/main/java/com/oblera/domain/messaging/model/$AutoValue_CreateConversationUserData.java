/*
 * Immutable value holding a user's name, email, email opt-in flag, profile URL, locale and
 * timezone, where every field may be null. Instances compare and hash field by field. A nested
 * builder creates new instances, or edits copies obtained through toBuilder. The builder's build
 * always returns the concrete parcelable subclass, so instances made this way can be written to a
 * Parcel.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

abstract class $AutoValue_CreateConversationUserData extends CreateConversationUserData {
  private final String name;
  private final String email;
  /**
   * Kept boxed, so null stays distinct from false in equals, hashCode and the builder.
   */
  private final Boolean receiveEmail;
  private final String profileUrl;
  private final String locale;
  private final String timezone;
  /**
   * Package-private and without null checks; each argument is stored exactly as given.
   */
  $AutoValue_CreateConversationUserData(
      @Nullable String name,
      @Nullable String email,
      @Nullable Boolean receiveEmail,
      @Nullable String profileUrl,
      @Nullable String locale,
      @Nullable String timezone) {
    this.name = name;
    this.email = email;
    this.receiveEmail = receiveEmail;
    this.profileUrl = profileUrl;
    this.locale = locale;
    this.timezone = timezone;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public Boolean getReceiveEmail() {
    return receiveEmail;
  }

  @Nullable
  @Override
  public String getProfileUrl() {
    return profileUrl;
  }

  @Nullable
  @Override
  public String getLocale() {
    return locale;
  }

  @Nullable
  @Override
  public String getTimezone() {
    return timezone;
  }

  @Override
  public String toString() {
    // Null fields print as the word null, and no value is shortened or hidden, so the email
    // appears in full.
    return "CreateConversationUserData{"
        + "name=" + name + ", "
        + "email=" + email + ", "
        + "receiveEmail=" + receiveEmail + ", "
        + "profileUrl=" + profileUrl + ", "
        + "locale=" + locale + ", "
        + "timezone=" + timezone
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any CreateConversationUserData, not only this class, and reads the other side
    // through its getters.
    if (o instanceof CreateConversationUserData) {
      CreateConversationUserData that = (CreateConversationUserData) o;
      // Each pair counts as equal when both are null or when equals holds; a null on only one side
      // gives false.
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
           && ((this.receiveEmail == null) ? (that.getReceiveEmail() == null) : this.receiveEmail.equals(that.getReceiveEmail()))
           && ((this.profileUrl == null) ? (that.getProfileUrl() == null) : this.profileUrl.equals(that.getProfileUrl()))
           && ((this.locale == null) ? (that.getLocale() == null) : this.locale.equals(that.getLocale()))
           && ((this.timezone == null) ? (that.getTimezone() == null) : this.timezone.equals(that.getTimezone()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash,
    // with null counting as 0; the int wraps on overflow. With name "a" (hash 97), the value after
    // the first field is 1000003 ^ 97 = 999970.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (receiveEmail == null) ? 0 : receiveEmail.hashCode();
    h *= 1000003;
    h ^= (profileUrl == null) ? 0 : profileUrl.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (timezone == null) ? 0 : timezone.hashCode();
    return h;
  }

  @Override
  public CreateConversationUserData.Builder toBuilder() {
    // Returns a builder preloaded with this instance's values, so a caller can change some fields
    // and build a new object while this one stays unchanged.
    return new Builder(this);
  }

  /**
   * Holds pending values that all start as null; no field is required, so build succeeds even when
   * nothing was set.
   */
  static final class Builder extends CreateConversationUserData.Builder {
    private String name;
    private String email;
    private Boolean receiveEmail;
    private String profileUrl;
    private String locale;
    private String timezone;
    Builder() {
    }
    /**
     * Copies through the getters, so it works from any CreateConversationUserData implementation.
     */
    private Builder(CreateConversationUserData source) {
      this.name = source.getName();
      this.email = source.getEmail();
      this.receiveEmail = source.getReceiveEmail();
      this.profileUrl = source.getProfileUrl();
      this.locale = source.getLocale();
      this.timezone = source.getTimezone();
    }
    /**
     * Each setter overwrites the stored value, accepts null, and returns the same builder so calls
     * can be chained.
     */
    @Override
    public CreateConversationUserData.Builder setName(@Nullable String name) {
      this.name = name;
      return this;
    }
    @Override
    public CreateConversationUserData.Builder setEmail(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public CreateConversationUserData.Builder setReceiveEmail(@Nullable Boolean receiveEmail) {
      this.receiveEmail = receiveEmail;
      return this;
    }
    @Override
    public CreateConversationUserData.Builder setProfileUrl(@Nullable String profileUrl) {
      this.profileUrl = profileUrl;
      return this;
    }
    @Override
    public CreateConversationUserData.Builder setLocale(@Nullable String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public CreateConversationUserData.Builder setTimezone(@Nullable String timezone) {
      this.timezone = timezone;
      return this;
    }
    @Override
    public CreateConversationUserData build() {
      // Each call makes a new instance from the current values, so one builder can produce several
      // objects.
      return new AutoValue_CreateConversationUserData(
          this.name,
          this.email,
          this.receiveEmail,
          this.profileUrl,
          this.locale,
          this.timezone);
    }
  }

}
