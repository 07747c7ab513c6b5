/*
 * Immutable pair of header name and value, both required to be non-null. Equality and hash use
 * only the two strings, and toString prints them as RequestHeader{name=..., value=...}.
 */
package com.oblera.domain.messaging.base.api;

final class AutoValue_RequestHeader extends RequestHeader {
  private final String name;
  private final String value;
  AutoValue_RequestHeader(
      String name,
      String value) {
    // Rejecting null here lets equals and hashCode call methods on both fields without guards.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "RequestHeader{"
        + "name=" + name + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RequestHeader, not only this class, and reads the other side through its
    // getters.
    if (o instanceof RequestHeader) {
      RequestHeader that = (RequestHeader) o;
      return (this.name.equals(that.getName()))
           && (this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Int overflow wraps silently. Because name is mixed in before value, swapping the two strings
    // usually changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= value.hashCode();
    return h;
  }

}
