/*
 * Immutable user profile assembled through its Builder: each setter stores one value and returns
 * the builder for chaining, and build passes all ten values to the constructor. from copies every
 * field of an existing profile into a new builder so that a changed copy can be built.
 */
package com.oblera.android.rocket.profile.model;

public class Profile {

  private final String uuid;
  private final String displayName;
  private final String memberSince;
  private final Avatar avatar;
  private final String email;
  private final String phoneNumber;
  private final UserPreferences preferences;
  private final Gender gender;
  private final String birthDate;
  private final ContactPhone contactPhone;

  /**
   * Values are stored as given with no null checks; Avatar, UserPreferences and ContactPhone are
   * shared by reference, not copied.
   */
  public Profile(String uuid, String displayName, String memberSince, Avatar avatar, String email, String phoneNumber,
                 UserPreferences preferences, Gender gender, String birthDate, ContactPhone contactPhone) {
    this.uuid = uuid;
    this.displayName = displayName;
    this.memberSince = memberSince;
    this.avatar = avatar;
    this.email = email;
    this.phoneNumber = phoneNumber;
    this.preferences = preferences;
    this.gender = gender;
    this.birthDate = birthDate;
    this.contactPhone = contactPhone;
  }

  public String getUuid() {
    return uuid;
  }

  public String getDisplayName() {
    return displayName;
  }

  public Avatar getAvatar() {
    return avatar;
  }

  public String getMemberSince() {
    return memberSince;
  }

  public String getEmail() {
    return email;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public UserPreferences getPreferences() {
    return preferences;
  }

  public ContactPhone getContactPhone() {
    return contactPhone;
  }

  public Gender getGender() {
    return gender;
  }

  public String getBirthDate() {
    return birthDate;
  }

  /**
   * Entry point for a new, empty builder; from also starts from it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts null, so any value not set is null in the built Profile.
   */
  public static class Builder {

    private String memberSince;
    private String email;
    private String phoneNumber;
    private String uuid;
    private Avatar avatar;
    private String displayName;
    private UserPreferences preferences;
    private Gender gender;
    private String birthDate;
    private ContactPhone contactPhone;

    public Builder setMemberSince(String memberSince) {
      this.memberSince = memberSince;
      return this;
    }

    public Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public Builder setUuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder setAvatar(Avatar avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    public Builder setPreferences(UserPreferences preferences) {
      this.preferences = preferences;
      return this;
    }

    public Builder setGender(Gender gender) {
      this.gender = gender;
      return this;
    }

    public Builder setBirthDate(String birthDate) {
      this.birthDate = birthDate;
      return this;
    }

    public Builder setContactPhone(ContactPhone contactPhone) {
      this.contactPhone = contactPhone;
      return this;
    }

    /**
     * Ignores the receiver: it starts a new builder from Profile.builder() and returns that, so
     * callers must use the returned builder, and setters called earlier on this builder do not
     * carry over. Referenced objects stay shared with the source profile.
     */
    public Builder from(Profile profile) {
      return Profile.builder()
          .setMemberSince(profile.getMemberSince())
          .setEmail(profile.getEmail())
          .setPhoneNumber(profile.getPhoneNumber())
          .setUuid(profile.getUuid())
          .setAvatar(profile.getAvatar())
          .setDisplayName(profile.getDisplayName())
          .setPreferences(profile.getPreferences())
          .setGender(profile.getGender())
          .setBirthDate(profile.getBirthDate())
          .setContactPhone(profile.getContactPhone());
    }

    /**
     * Arguments follow the constructor's order, which differs from the order of the builder's
     * fields, so match them by name when adding one. build can be called again and yields a
     * separate Profile with the current values.
     */
    public Profile build() {
      return new Profile(uuid, displayName, memberSince, avatar, email, phoneNumber, preferences, gender, birthDate, contactPhone);
    }
  }
}
