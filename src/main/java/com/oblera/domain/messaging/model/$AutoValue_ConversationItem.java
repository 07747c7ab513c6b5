/*
 * Provides the stored state and value behaviour of a ConversationItem: a non-null type and id,
 * with equals, hashCode and toString. The nested Builder rejects null values as they are set. Its
 * build() then lists every unset property in one IllegalStateException before creating an
 * AutoValue_ConversationItem.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;

abstract class $AutoValue_ConversationItem extends ConversationItem {
  private final String type;
  private final String id;
  $AutoValue_ConversationItem(
      String type,
      String id) {
    // Assigns without checks; the Builder has already made sure both strings are present.
    this.type = type;
    this.id = id;
  }

  @NonNull
  @Override
  public String type() {
    return type;
  }

  @NonNull
  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "ConversationItem{"
        + "type=" + type + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationItem) {
      ConversationItem that = (ConversationItem) o;
      // Both strings are compared with equals through the other side's accessors, so any
      // ConversationItem with the same type and id matches.
      return (this.type.equals(that.type()))
           && (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1000003 ^ typeHash) * 1000003) ^ idHash with wrapping int arithmetic; for a type
    // "a", whose hash is 97, h is 999970 after the first xor.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    return h;
  }

  static final class Builder extends ConversationItem.Builder {
    private String type;
    private String id;
    Builder() {
    }
    @Override
    public ConversationItem.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public ConversationItem.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ConversationItem build() {
      // With neither value set the message is "Missing required properties: type id"; with only id
      // missing it ends in " id".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ConversationItem(
          this.type,
          this.id);
    }
  }

}
