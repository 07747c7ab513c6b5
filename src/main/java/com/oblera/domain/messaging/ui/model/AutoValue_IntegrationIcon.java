/*
 * Concrete value class pairing a non-null integration name with a drawable resource id, comparing
 * and hashing on both.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

final class AutoValue_IntegrationIcon extends IntegrationIcon {

  private final String integrationName;
  private final int integrationIcon;

  AutoValue_IntegrationIcon(
      String integrationName,
      @DrawableRes int integrationIcon) {
    // Rejecting null here lets equals and hashCode call integrationName methods without null
    // checks.
    if (integrationName == null) {
      throw new NullPointerException("Null integrationName");
    }
    this.integrationName = integrationName;
    this.integrationIcon = integrationIcon;
  }

  @NonNull
  @Override
  public String getIntegrationName() {
    return integrationName;
  }

  @DrawableRes
  @Override
  public int getIntegrationIcon() {
    return integrationIcon;
  }

  @Override
  public String toString() {
    return "IntegrationIcon{"
         + "integrationName=" + integrationName + ", "
         + "integrationIcon=" + integrationIcon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IntegrationIcon) {
      IntegrationIcon that = (IntegrationIcon) o;
      // Two icons are equal only when both the name text and the resource id match; a different id
      // under the same name is a different icon.
      return (this.integrationName.equals(that.getIntegrationName()))
           && (this.integrationIcon == that.getIntegrationIcon());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= this.integrationName.hashCode();
    h *= 1000003;
    h ^= this.integrationIcon;
    return h;
  }

}
