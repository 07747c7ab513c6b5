/*
 * Concrete value class for HighlightModel holding two ints and an optional integration name, with
 * value-based equals, hashCode and toString.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.Nullable;

final class AutoValue_HighlightModel extends HighlightModel {

  private final int highlightType;
  private final String integrationName;
  private final int style;

  AutoValue_HighlightModel(
      int highlightType,
      @Nullable String integrationName,
      int style) {
    this.highlightType = highlightType;
    this.integrationName = integrationName;
    this.style = style;
  }

  @Override
  public int getHighlightType() {
    return highlightType;
  }

  @Nullable
  @Override
  public String getIntegrationName() {
    return integrationName;
  }

  @Override
  public int getStyle() {
    return style;
  }

  @Override
  public String toString() {
    return "HighlightModel{"
         + "highlightType=" + highlightType + ", "
         + "integrationName=" + integrationName + ", "
         + "style=" + style
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HighlightModel) {
      HighlightModel that = (HighlightModel) o;
      // The ints compare with == and integrationName null-aware, so two highlights without an
      // integration name match when their type and style match.
      return (this.highlightType == that.getHighlightType())
           && ((this.integrationName == null) ? (that.getIntegrationName() == null) : this.integrationName.equals(that.getIntegrationName()))
           && (this.style == that.getStyle());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: type 1, no name, style 2 gives ((1000003 ^ 1) * 1000003 ^ 0) * 1000003 ^ 2, with
    // int overflow wrapping; a null name contributes 0.
    int h = 1000003;
    h ^= this.highlightType;
    h *= 1000003;
    h ^= (integrationName == null) ? 0 : this.integrationName.hashCode();
    h *= 1000003;
    h ^= this.style;
    return h;
  }

}
