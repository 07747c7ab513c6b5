/*
 * Gson model of the input rule inside a FieldDefinition: the JSON name validationRule maps to
 * regex, alongside maxLength and errorMessage. Setters return this, so a rule can be built in one
 * chained call.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class to define a validation inside a {@link FieldDefinition}
 */
public class FieldValidation {

  @Expose @SerializedName("errorMessage") private String errorMessage;
  /**
   * Stays 0 when maxLength is absent from the JSON.
   */
  @Expose @SerializedName("maxLength") private int maxLength;
  @Expose @SerializedName("validationRule") private String regex;

  public FieldValidation setRegex(String regex) {
    this.regex = regex;
    return this;
  }

  public String getRegex() {
    return regex;
  }

  public int getMaxLength() {
    return maxLength;
  }

  public FieldValidation setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    return this;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public FieldValidation setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
    return this;
  }
}
