package com.oblera.android.rocket.features.image;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded image of an {@link UploadImageResponse}.
 */
class UploadImageResultResponse {

  @SerializedName("url") private String url;

  String getUrl() {
    return url;
  }
}
