/*
 * Immutable description of an integration: a display name, an icon URL, an HTML flag and a name.
 * All three strings are required, and the constructor rejects each null in turn, so equals and
 * hashCode can call the fields directly. Equality accepts any Integration and compares through its
 * accessors.
 */
package com.oblera.domain.messaging.model;

final class AutoValue_Integration extends Integration {
  private final String displayName;
  private final String getIconUrl;
  private final boolean isHtml;
  private final String getName;
  AutoValue_Integration(
      String displayName,
      String getIconUrl,
      boolean isHtml,
      String getName) {
    // Checks run in parameter order, so the first null argument is the one named in the exception.
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    this.displayName = displayName;
    if (getIconUrl == null) {
      throw new NullPointerException("Null getIconUrl");
    }
    this.getIconUrl = getIconUrl;
    this.isHtml = isHtml;
    if (getName == null) {
      throw new NullPointerException("Null getName");
    }
    this.getName = getName;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String getIconUrl() {
    return getIconUrl;
  }

  @Override
  public boolean isHtml() {
    return isHtml;
  }

  @Override
  public String getName() {
    return getName;
  }

  @Override
  public String toString() {
    return "Integration{"
        + "displayName=" + displayName + ", "
        + "getIconUrl=" + getIconUrl + ", "
        + "isHtml=" + isHtml + ", "
        + "getName=" + getName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Integration) {
      Integration that = (Integration) o;
      // The flag is compared with ==, and the three strings with equals.
      return (this.displayName.equals(that.displayName()))
           && (this.getIconUrl.equals(that.getIconUrl()))
           && (this.isHtml == that.isHtml())
           && (this.getName.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= displayName.hashCode();
    h *= 1000003;
    h ^= getIconUrl.hashCode();
    h *= 1000003;
    // The flag adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= isHtml ? 1231 : 1237;
    h *= 1000003;
    h ^= getName.hashCode();
    return h;
  }

}
