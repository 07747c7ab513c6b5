/*
 * Immutable subset of a user profile limited to identifier, display name, membership date, avatar
 * and contact phone, with getters only and no null checks.
 */
package com.oblera.android.rocket.profile.model;

public class PublicProfile {

  private final String uuid;
  private final String displayName;
  private final String memberSince;
  private final Avatar avatar;
  private final ContactPhone contactPhone;

  /**
   * Values are stored as passed; Avatar and ContactPhone are shared by reference.
   */
  public PublicProfile(String uuid, String displayName, String memberSince, Avatar avatar, ContactPhone contactPhone) {
    this.uuid = uuid;
    this.displayName = displayName;
    this.memberSince = memberSince;
    this.avatar = avatar;
    this.contactPhone = contactPhone;
  }

  public String getUuid() {
    return uuid;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getMemberSince() {
    return memberSince;
  }

  public Avatar getAvatar() {
    return avatar;
  }

  public ContactPhone getContactPhone() {
    return contactPhone;
  }
}
