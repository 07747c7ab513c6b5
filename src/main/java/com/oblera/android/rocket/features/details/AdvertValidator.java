/*
 * Checks an advert before use and reports the outcome as a Result carrying bit flags. A title that
 * is empty after trimming, for example "  ", gives EMPTY_TITLE.
 */
package com.oblera.android.rocket.features.details;

import android.text.TextUtils;

import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

/**
 * Advert validator
 * Validates an advert
 */
class AdvertValidator {

  enum Result {

    NO_ERROR(0x0000),
    EMPTY_TITLE(0x0001);

    private int flags;

    Result(int flags) {
      this.flags = flags;
    }

    boolean isError() {
      return flags != NO_ERROR.flags;
    }

    boolean has(Result flag) {
      // Tests bits, so has(NO_ERROR) is true for every result because flags & 0 always equals 0.
      return (flags & flag.flags) == flag.flags;
    }
  }

  AdvertValidator() {
  }

  AdvertValidator.Result validate(AdvertDetail advertDetail) {
    AdvertValidator.Result result = AdvertValidator.Result.NO_ERROR;

    String title = advertDetail.getTitle().trim();
    if (TextUtils.isEmpty(title)) {
      result = AdvertValidator.Result.EMPTY_TITLE;
    }
    return result;
  }

}
