package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tracking data of a {@link FieldDefinition} ("trackingInfo" in the step JSON).
 */
public class FieldTrackingInfo {

  @Expose @SerializedName("fieldName") private String fieldName;

  public String getFieldName() {
    return fieldName;
  }
}
