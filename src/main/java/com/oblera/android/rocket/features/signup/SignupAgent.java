/*
 * Validates values typed during signup and asks the backend whether an email or mobile already
 * belongs to a Marketplace account. The patterns arrive by injection, so the accepted formats are
 * set wherever they are provided.
 */
package com.oblera.android.rocket.features.signup;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

public class SignupAgent {

  private static final int MIN_NAME_LENGTH = 3;
  private final Pattern emailPattern;
  private final Pattern mobilePattern;
  private RocketAPIEndpoints rocketAPIEndpoints;

  @Inject
  public SignupAgent(@Named("emailPattern") Pattern emailPattern,
                      @Named("mobilePattern") Pattern mobilePattern,
                      RocketAPIEndpoints rocketAPIEndpoints) {
    this.emailPattern = emailPattern;
    this.mobilePattern = mobilePattern;
    this.rocketAPIEndpoints = rocketAPIEndpoints;
  }

  boolean validateEmail(String email) {
    return isValueValid(emailPattern, email);
  }

  boolean validateMobile(String mobile) {
    return isValueValid(mobilePattern, mobile);
  }

  /**
   * Only an empty string fails; a whitespace-only code passes.
   */
  void validateCode(@NonNull String code) throws InvalidCodeException {
    if(code.isEmpty()) {
      throw new InvalidCodeException();
    }
  }

  /**
   * Null or empty input is rejected without touching the pattern. Otherwise matches() must cover
   * the whole string, not just part of it.
   */
  private boolean isValueValid(Pattern pattern, String identifier) {
    return identifier != null && identifier.length() != 0
        && pattern.matcher(identifier).matches();
  }

  Single<Boolean> checkIfUserExistsInMarketplace(final String email, final String mobile) {
    return rocketAPIEndpoints.queryUserExistsInMarketplace(email, mobile)
        .map(response -> {
          if (response.isSuccessful()) {
            //We already have an account in Marketplace
            return true;
          } else if (response.code() == 404) {
            //User doesn't exist in marketplace. We can continue signup
            return false;
          } else {
            //Error. We can't continue
            throw new MarketplaceAPIException();
          }
        });
  }

  /**
   * Counts raw characters, so "Al" fails while "Ann" or three spaces pass.
   */
  boolean isUserInfoValid(@NonNull String userInfo) {
    return (userInfo.length() >= MIN_NAME_LENGTH);
  }
}
