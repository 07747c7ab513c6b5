package com.oblera.android.rocket.features.image;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the image upload service: {"results":[{"url":…}]} on success, {"errors":[…]} on
 * failure.
 */
class UploadImageResponse {

  @SerializedName("results") private List<UploadImageResultResponse> results;
  @SerializedName("errors") private List<Object> errors;

  List<UploadImageResultResponse> getResults() {
    return results;
  }

  List<Object> getErrors() {
    return errors;
  }
}
