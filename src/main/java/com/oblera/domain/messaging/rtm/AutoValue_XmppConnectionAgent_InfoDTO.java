/*
 * An immutable pair of itemId and userJid, both required. equals accepts any
 * XmppConnectionAgent.InfoDTO whose two values are equal. hashCode mixes the two values by
 * multiplying by 1000003 and then XORing in each hash.
 */
package com.oblera.domain.messaging.rtm;

import android.support.annotation.NonNull;

final class AutoValue_XmppConnectionAgent_InfoDTO extends XmppConnectionAgent.InfoDTO {

  private final String itemId;
  private final String userJid;

  AutoValue_XmppConnectionAgent_InfoDTO(
      String itemId,
      String userJid) {
    if (itemId == null) {
      throw new NullPointerException("Null itemId");
    }
    this.itemId = itemId;
    // If both arguments are null, only itemId is reported, because its check runs first.
    if (userJid == null) {
      throw new NullPointerException("Null userJid");
    }
    this.userJid = userJid;
  }

  @NonNull
  @Override
  String itemId() {
    return itemId;
  }

  @NonNull
  @Override
  String userJid() {
    return userJid;
  }

  @Override
  public String toString() {
    return "InfoDTO{"
        + "itemId=" + itemId + ", "
        + "userJid=" + userJid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other side's accessors, so an InfoDTO of another subclass with the same
    // values counts as equal.
    if (o instanceof XmppConnectionAgent.InfoDTO) {
      XmppConnectionAgent.InfoDTO that = (XmppConnectionAgent.InfoDTO) o;
      return (this.itemId.equals(that.itemId()))
           && (this.userJid.equals(that.userJid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is ((1 * 1000003) ^ itemId.hashCode()) * 1000003 ^ userJid.hashCode(), with int
    // overflow wrapping. Swapping the two strings generally changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= itemId.hashCode();
    h$ *= 1000003;
    h$ ^= userJid.hashCode();
    return h$;
  }

}
