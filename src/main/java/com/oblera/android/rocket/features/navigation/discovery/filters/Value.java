/*
 * Holds a named filter value with an optional text value and optional integer bounds, with getters
 * and no setters. It is built either through the public constructor or through the nested Builder.
 * The constructor fails through Utils.checkNotNull on a null typename or name, while
 * Builder.build() copies whatever fields were set without checks.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.apollographql.apollo.api.internal.Utils;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Value {
  @Nonnull private String typename;
  @Nonnull private String name;
  @Nullable private String value;
  /**
   * Both bounds are boxed Integers, so null means the bound is unset, and callers that unbox them
   * must allow for that.
   */
  private Integer valueMin;
  private Integer valueMax;

  private Value(Value.Builder builder) {
    this.typename = builder.typename;
    this.name = builder.name;
    this.value = builder.value;
    this.valueMin = builder.valueMin;
    this.valueMax = builder.valueMax;
  }

  public Value(
      @Nonnull String typename,
      @Nonnull String name,
      @Nullable String value,
      Integer valueMin,
      Integer valueMax) {
    this.typename = Utils.checkNotNull(typename, "typename == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.value = value;
    this.valueMin = valueMin;
    this.valueMax = valueMax;
  }

  @Nonnull
  public String typename() {
    return this.typename;
  }

  @Nonnull
  public String name() {
    return this.name;
  }

  @Nullable
  public String value() {
    return this.value;
  }

  public Integer valueMin() {
    return this.valueMin;
  }

  public Integer valueMax() {
    return this.valueMax;
  }

  public static class Builder {
    private String typename;
    private String name;
    private String value;
    private Integer valueMin;
    private Integer valueMax;

    /**
     * Instances come only from create(), and each one starts with every field null.
     */
    private Builder() {}

    public static Value.Builder create() {
      return new Value.Builder();
    }

    public Value.Builder setTypename(String typename) {
      this.typename = typename;
      return this;
    }

    public Value.Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Value.Builder setValue(String value) {
      this.value = value;
      return this;
    }

    /**
     * The bound setters are package-private, so outside this package the bounds can be set only
     * through the public constructor.
     */
    Value.Builder setValueMin(Integer valueMin) {
      this.valueMin = valueMin;
      return this;
    }

    Value.Builder setValueMax(Integer valueMax) {
      this.valueMax = valueMax;
      return this;
    }

    public Value build() {
      return new Value(this);
    }
  }
}
