/*
 * Pair of optional strings, id and type, with no null checks, so either or both may be null.
 * Equality and hashing treat two nulls as matching, and the text form prints a missing value as
 * "null".
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.Nullable;

final class AutoValue_InboxUseCase_ItemIdentification extends InboxUseCase.ItemIdentification {

  private final String id;
  private final String type;

  AutoValue_InboxUseCase_ItemIdentification(
      @Nullable String id,
      @Nullable String type) {
    this.id = id;
    this.type = type;
  }

  @Nullable
  @Override
  String id() {
    return id;
  }

  @Nullable
  @Override
  String type() {
    return type;
  }

  @Override
  public String toString() {
    return "ItemIdentification{"
        + "id=" + id + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InboxUseCase.ItemIdentification) {
      InboxUseCase.ItemIdentification that = (InboxUseCase.ItemIdentification) o;
      // A null id matches only a null id, and a non-null one is compared with String.equals; type
      // follows the same rule.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0, so when both are null the hash is 1000003 * 1000003 wrapped to
    // int, which is -721379959.
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    return h;
  }

}
