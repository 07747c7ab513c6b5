/*
 * Immutable action with an optional label and link plus a required integration name. The builder
 * enforces the name in two places: its setter rejects null at once, and build reports the name as
 * missing if it was never set. Equality and hashing run over all three fields, with null-safe
 * comparison only for the two optional ones.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

abstract class $AutoValue_IntegrationAction extends IntegrationAction {
  private final String label;
  private final String hRef;
  private final String integrationName;
  /**
   * The constructor itself does not check integrationName; the checks sit in the builder.
   */
  $AutoValue_IntegrationAction(
      @Nullable String label,
      @Nullable String hRef,
      String integrationName) {
    this.label = label;
    this.hRef = hRef;
    this.integrationName = integrationName;
  }

  @Nullable
  @Override
  public String label() {
    return label;
  }

  @Nullable
  @Override
  public String hRef() {
    return hRef;
  }

  @NonNull
  @Override
  public String integrationName() {
    return integrationName;
  }

  @Override
  public String toString() {
    return "IntegrationAction{"
        + "label=" + label + ", "
        + "hRef=" + hRef + ", "
        + "integrationName=" + integrationName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IntegrationAction) {
      IntegrationAction that = (IntegrationAction) o;
      // label and hRef match when both are null or equal; integrationName is dereferenced without
      // a null test and relies on the builder's checks.
      return ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
           && ((this.hRef == null) ? (that.hRef() == null) : this.hRef.equals(that.hRef()))
           && (this.integrationName.equals(that.integrationName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-and-XOR scheme as the other values, with a null label or
    // hRef counting as 0.
    int h = 1;
    h *= 1000003;
    h ^= (label == null) ? 0 : label.hashCode();
    h *= 1000003;
    h ^= (hRef == null) ? 0 : hRef.hashCode();
    h *= 1000003;
    h ^= integrationName.hashCode();
    return h;
  }

  @Override
  public IntegrationAction.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends IntegrationAction.Builder {
    private String label;
    private String hRef;
    private String integrationName;
    Builder() {
    }
    /**
     * Copies the current values, so edits made after toBuilder start from an existing action.
     */
    private Builder(IntegrationAction source) {
      this.label = source.label();
      this.hRef = source.hRef();
      this.integrationName = source.integrationName();
    }
    @Override
    public IntegrationAction.Builder label(@Nullable String label) {
      this.label = label;
      return this;
    }
    @Override
    public IntegrationAction.Builder hRef(@Nullable String hRef) {
      this.hRef = hRef;
      return this;
    }
    @Override
    public IntegrationAction.Builder integrationName(String integrationName) {
      // Fails early with a NullPointerException, so a null name is never stored.
      if (integrationName == null) {
        throw new NullPointerException("Null integrationName");
      }
      this.integrationName = integrationName;
      return this;
    }
    @Override
    public IntegrationAction build() {
      // Missing names are gathered into one string; with integrationName unset, the message is
      // "Missing required properties: integrationName".
      String missing = "";
      if (this.integrationName == null) {
        missing += " integrationName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_IntegrationAction(
          this.label,
          this.hRef,
          this.integrationName);
    }
  }

}
