package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable value of a {@link FieldDefinition} ("values" in the step JSON), also used for the
 * metadata entries of an ad. Exactly one of value and numericValue is normally filled.
 */
public class FieldAttribute {

  @Expose @SerializedName("name") private String name;
  @Expose @SerializedName("value") private String value;
  @Expose @SerializedName("parentValue") private String parentValue;
  @Expose @SerializedName("label") private String label;
  @Expose @SerializedName("numericValue") private String numericValue;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getParentValue() {
    return parentValue;
  }

  public void setParentValue(String parentValue) {
    this.parentValue = parentValue;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getNumericValue() {
    return numericValue;
  }

  public void setNumericValue(String numericValue) {
    this.numericValue = numericValue;
  }
}
