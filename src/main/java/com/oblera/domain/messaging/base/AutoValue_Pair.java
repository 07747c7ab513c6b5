/*
 * Immutable pair of two nullable values, with equality, hashing and text built from both.
 */
package com.oblera.domain.messaging.base;

import io.reactivex.annotations.Nullable;

final class AutoValue_Pair<F, S> extends Pair<F, S> {

  private final F first;
  private final S second;

  AutoValue_Pair(
      @Nullable F first,
      @Nullable S second) {
    this.first = first;
    this.second = second;
  }

  @Nullable
  @Override
  public F first() {
    return first;
  }

  @Nullable
  @Override
  public S second() {
    return second;
  }

  @Override
  public String toString() {
    return "Pair{"
        + "first=" + first + ", "
        + "second=" + second
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Pair) {
      Pair<?, ?> that = (Pair<?, ?>) o;
      // A null field equals only null and a non-null one compares with equals, so a pair of two
      // nulls matches any Pair whose values are both null.
      return ((this.first == null) ? (that.first() == null) : this.first.equals(that.first()))
           && ((this.second == null) ? (that.second() == null) : this.second.equals(that.second()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes zero to the hash.
    h ^= (first == null) ? 0 : this.first.hashCode();
    h *= 1000003;
    h ^= (second == null) ? 0 : this.second.hashCode();
    return h;
  }

}
