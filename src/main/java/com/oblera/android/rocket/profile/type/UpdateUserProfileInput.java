/*
 * Input object for a user profile update sent through Apollo: Builder collects optional values,
 * build freezes them into this immutable object, and marshaller writes each one under its GraphQL
 * field name. Every field may be null, and an unset field reaches the writer as null. Email and
 * birthday go out as the custom EmailAddress and Date scalars, gender as its constant name, and
 * preferences as a nested object with its own marshaller.
 */
package com.oblera.android.rocket.profile.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * To set up update user\u2019s profile information.
 */
public final class UpdateUserProfileInput {
  /**
   * No field is required; a null here is passed to the writer unchanged.
   */
  @Nullable
  private final String firstName;

  @Nullable
  private final String lastName;

  @Nullable
  private final String displayName;

  @Nullable
  private final String email;

  @Nullable
  private final String phoneNumber;

  @Nullable
  private final String contactPhone;

  @Nullable
  private final String avatarUrl;

  @Nullable
  private final Gender gender;

  @Nullable
  private final String birthday;

  @Nullable
  private final UpdateUserPreferences preferences;

  /**
   * Package-private, so code outside the package gets instances from builder(); values are stored
   * as given.
   */
  UpdateUserProfileInput(@Nullable String firstName, @Nullable String lastName,
      @Nullable String displayName, @Nullable String email,
      @Nullable String phoneNumber, @Nullable String contactPhone,
      @Nullable String avatarUrl, @Nullable Gender gender,
      @Nullable String birthday, @Nullable UpdateUserPreferences preferences) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.displayName = displayName;
    this.email = email;
    this.phoneNumber = phoneNumber;
    this.contactPhone = contactPhone;
    this.avatarUrl = avatarUrl;
    this.gender = gender;
    this.birthday = birthday;
    this.preferences = preferences;
  }

  /**
   * User\u2019s first name
   */
  @Nullable
  public String firstName() {
    return this.firstName;
  }

  /**
   * User\u2019s last name
   */
  @Nullable
  public String lastName() {
    return this.lastName;
  }

  /**
   * User\u2019s preferred display name
   */
  @Nullable
  public String displayName() {
    return this.displayName;
  }

  /**
   * User\u2019s email address
   */
  @Nullable
  public String email() {
    return this.email;
  }

  /**
   * User\u2019s telephone number
   */
  @Nullable
  public String phoneNumber() {
    return this.phoneNumber;
  }

  /**
   * Telephone number other than users\u2019 to be shown in their ads on behalf of him
   */
  @Nullable
  public String contactPhone() {
    return this.contactPhone;
  }

  /**
   * URL of user\u2019s avatar picture
   */
  @Nullable
  public String avatarUrl() {
    return this.avatarUrl;
  }

  /**
   * User\u2019s gender
   */
  @Nullable
  public Gender gender() {
    return this.gender;
  }

  /**
   * User\u2019s birthday
   */
  @Nullable
  public String birthday() {
    return this.birthday;
  }

  /**
   * User\u2019s preferences and choices
   */
  @Nullable
  public UpdateUserPreferences preferences() {
    return this.preferences;
  }

  /**
   * Returns an empty builder; every value left unset is null in the built input.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The returned marshaller reads this object's final fields when marshal runs, so calling it
   * repeatedly produces the same output; the order of the calls below is the order the writer
   * receives the fields.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("firstName", firstName);
        writer.writeString("lastName", lastName);
        writer.writeString("displayName", displayName);
        // Written through writeCustom with CustomType.EMAILADDRESS so the value is typed as the
        // EmailAddress scalar while still carried as a String.
        writer.writeCustom("email", CustomType.EMAILADDRESS, email);
        writer.writeString("phoneNumber", phoneNumber);
        writer.writeString("contactPhone", contactPhone);
        writer.writeString("avatarUrl", avatarUrl);
        // The enum is sent as its constant name, e.g. Gender.female becomes "female"; a null
        // gender stays null instead of throwing.
        writer.writeString("gender", gender != null ? gender.name() : null);
        // Birthday is a plain String typed as the Date scalar, and its format is not checked here.
        writer.writeCustom("birthday", CustomType.DATE, birthday);
        // Nested input delegates to the marshaller of UpdateUserPreferences, which writes
        // categories and showContactPhone; null preferences are written as a null object.
        writer.writeObject("preferences", preferences != null ? preferences.marshaller() : null);
      }
    };
  }

  /**
   * Mutable collector whose fields all start null; each setter overwrites one value and returns
   * the builder for chaining.
   */
  public static final class Builder {
    @Nullable
    private String firstName;

    @Nullable
    private String lastName;

    @Nullable
    private String displayName;

    @Nullable
    private String email;

    @Nullable
    private String phoneNumber;

    @Nullable
    private String contactPhone;

    @Nullable
    private String avatarUrl;

    @Nullable
    private Gender gender;

    @Nullable
    private String birthday;

    @Nullable
    private UpdateUserPreferences preferences;

    /**
     * Package-private; callers outside the package start from UpdateUserProfileInput.builder().
     */
    Builder() {
    }

    /**
     * User\u2019s first name
     */
    public Builder firstName(@Nullable String firstName) {
      this.firstName = firstName;
      return this;
    }

    /**
     * User\u2019s last name
     */
    public Builder lastName(@Nullable String lastName) {
      this.lastName = lastName;
      return this;
    }

    /**
     * User\u2019s preferred display name
     */
    public Builder displayName(@Nullable String displayName) {
      this.displayName = displayName;
      return this;
    }

    /**
     * User\u2019s email address
     */
    public Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }

    /**
     * User\u2019s telephone number
     */
    public Builder phoneNumber(@Nullable String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * Telephone number other than users\u2019 to be shown in their ads on behalf of him
     */
    public Builder contactPhone(@Nullable String contactPhone) {
      this.contactPhone = contactPhone;
      return this;
    }

    /**
     * URL of user\u2019s avatar picture
     */
    public Builder avatarUrl(@Nullable String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    /**
     * User\u2019s gender
     */
    public Builder gender(@Nullable Gender gender) {
      this.gender = gender;
      return this;
    }

    /**
     * User\u2019s birthday
     */
    public Builder birthday(@Nullable String birthday) {
      this.birthday = birthday;
      return this;
    }

    /**
     * User\u2019s preferences and choices
     */
    public Builder preferences(@Nullable UpdateUserPreferences preferences) {
      this.preferences = preferences;
      return this;
    }

    /**
     * Constructor arguments must stay in this order, because most are Strings and a swap would
     * still compile. Each call yields a new object, and the preferences reference is shared.
     */
    public UpdateUserProfileInput build() {
      return new UpdateUserProfileInput(firstName, lastName, displayName, email, phoneNumber, contactPhone, avatarUrl, gender, birthday, preferences);
    }
  }
}
