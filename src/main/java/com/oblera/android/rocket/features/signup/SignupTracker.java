package com.oblera.android.rocket.features.signup;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Wraps AnalyticUtils with fixed event names and property maps for the signup funnel. Most methods
 * go through sendEvent; the SMS and terms-failure events call the segment screen and track methods
 * directly.
 */
public class SignupTracker {
  private final AnalyticUtils analyticUtils;

  @Inject public SignupTracker(AnalyticUtils analyticUtils) {
    this.analyticUtils = analyticUtils;
  }

  // I entered the primary identity (email or phone number) screen
  public void sendPrimaryId() {
    analyticUtils.sendEvent("Registration Primary ID");
  }

  // I got an error associated to the primary identity that I entered
  public void sendPrimaryIdFailed() {
    sendPrimaryIdFailed(false);
  }

  // I got an error associated to the primary identity that I entered
  public void sendPrimaryIdFailed(boolean closedMarketplace) {
    // The closedMarketplace key is added only when true; for false the map stays empty rather than
    // holding false.
    Map<String, Object> map = new HashMap<>();
    if (closedMarketplace) {
      map.put("closedMarketplace", true);
    }

    // The second argument is null in every call here that sends a property map.
    analyticUtils.sendEvent("Registration primary id failed", null, map);
  }

  // I entered the primary identity (email or phone number)
  public void sendPrimaryIdEntered() {
    analyticUtils.sendEvent("Registration primary id entered");
  }

  // I entered the primary identity (email or phone number)
  public void sendPrimaryIdSubmitted() {
    analyticUtils.sendEvent("Registration primary id submit clicked");
  }


  // I saw the SMS permission primer
  public void sendAutoReadOTP() {
    analyticUtils.sendScreenSegment("Registration SMS Permission Primer");
  }

  public void sendAutoReadOTPAccepted() {
    analyticUtils.sendTrackSegment("Registration sms permission primer accepted");
  }

  public void sendAutoReadOTPDeclined() {
    analyticUtils.sendTrackSegment("Registration sms permission primer declined");
  }

  public void sendSmsPermissionDialog() {
    analyticUtils.sendScreenSegment("Registration SMS Native Dialog");
  }

  public void sendSmsPermissionDialogAccepted() {
    analyticUtils.sendTrackSegment("Registration sms native dialog accepted");
  }

  public void sendSmsPermissionDialogDeclined() {
    analyticUtils.sendTrackSegment("Registration sms native dialog declined");
  }

  // I entered the country code selector screen
  public void sendCountryCodeSelector() {
    analyticUtils.sendEvent("Registration Country Code Selector");
  }

  // I selected a country code
  public void sendCountryCodeSelected(String countryCode) {
    // The country code is stored as given; a null code becomes a null value, which HashMap allows.
    Map<String, Object> map = new HashMap<>();
    map.put("country_code", countryCode);

    analyticUtils.sendEvent("Registration country code selected", null, map);
  }

  // I entered the otp screen
  public void sendVerifyCode() {
    analyticUtils.sendEvent("Registration OTP");
  }

  // I submitted the verification code
  public void sendVerifyCodeSubmitted() {
    analyticUtils.sendEvent("Registration otp submit clicked");
  }

  // I got an error in the verify code step
  public void sendVerifyCodeFailed() {
    analyticUtils.sendEvent("Registration otp failed");
  }

  // I got an error accepting the terms
  public void sendAcceptTermsFailed() {
    analyticUtils.sendTrackSegment("Registration accept terms failed");
  }

  public void sendVerifyCodeEditPrimaryId() {
    analyticUtils.sendTrackSegment("Registration otp edit primary id clicked");
  }

  // I tapped resend verification code
  public void sendResendClicked(int resendCounter) {
    // LinkedHashMap keeps properties in insertion order; the HashMap-based calls have no order
    // guarantee.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("resend_counter", resendCounter);

    analyticUtils.sendEvent("Registration otp resend clicked", null, map);
  }

  // I entered the terms and conditions screen
  public void sendTermsConditions() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("region", getRegionParam());

    analyticUtils.sendEvent("Registration Terms And Conditions", null, map);
  }

  // I got an error accepting the terms
  public void sendTermsFailed() {
    analyticUtils.sendTrackSegment("Registration accept terms failed");
  }

  // I tapped the start onboarding button
  public void sendOnboardingStart() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("region", getRegionParam());

    analyticUtils.sendEvent("Registration intro screen start clicked", null, map);
  }

  // I tapped close on onboarding
  public void sendOnboardingClose() {
    analyticUtils.sendEvent("Registration intro screen close clicked");
  }

  // I entered onboarding
  public void sendOnboarding(SignupEntryPoint entryPoint) {
    // Puts region before referrer. The referrer is the entry point's label from
    // getSignupEntryPointAnalyticsValue.
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("region", getRegionParam());
    map.put("referrer", getSignupEntryPointAnalyticsValue(entryPoint));

    analyticUtils.sendEvent("Registration Intro", null, map);
  }

  // I successfully registered
  public void sendRegistrationSuccessful() {
    analyticUtils.sendEvent("Registration successful");
  }

  // I entered the user preference screen
  public void sendUserPreferenceView() {
    Map<String, Object> map = new LinkedHashMap<>();
    // The referrer is the fixed string "registration" rather than a mapped entry point.
    map.put("referrer", "registration");

    analyticUtils.sendEvent("Relevance Preferences", null, map);
  }

  // I entered the user info screen
  public void sendUserInfo() {
    analyticUtils.sendEvent("Registration Enter Name");
  }
  // I submitted my name
  public void sendUserInfoSubmitted() {
    analyticUtils.sendEvent("Registration name submit clicked");
  }

  /**
   * Maps each entry point to its analytics label, for example CreateAd to "tabBarAdInsertion". Any
   * other value yields an empty string, and a null entryPoint throws NullPointerException from the
   * switch.
   */
  private String getSignupEntryPointAnalyticsValue(SignupEntryPoint entryPoint) {
    switch (entryPoint) {
      case SendMessage: return "adDetailsChat";
      case CreateAd: return "tabBarAdInsertion";
      case ReportAd: return "adDetailsReportAd";
      case Inbox: return "tabBarMessages";
      case Profile: return "tabBarProfile";
      case Phone: return "adDetailsPhone";
      default: return "";
    }
  }

  /**
   * Always returns "Non EU", so every region property sent by this class carries that value.
   */
  @NonNull private String getRegionParam() {
    return "Non EU";
  }
}
