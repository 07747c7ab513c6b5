/*
 * Holds the fixed event and screen names that the app's analytics calls report, as string
 * constants grouped by feature area. Every field of an interface is implicitly public, static and
 * final, so callers read them as EventAnalytics.NAME. Being compile-time constants, their values
 * are copied into each calling class when it compiles, so a changed value only takes effect in
 * classes that are recompiled. Values marked SCREEN name a screen; the others name an action or
 * outcome on it. EventTracker, for example, passes LOGOUT_SUCCESSFUL to AnalyticUtils.sendEvent,
 * so the string value, not the Java name, is what sendEvent receives.
 */
package com.oblera.android.rocket.utils.analytics;

/**
 * Declares no methods, so nothing has to implement it; it only serves as a namespace for the
 * constants below.
 */
public interface EventAnalytics {
    // AUTHENTICATION SCREENS
    String ONBOARDING_REGISTRATION_INTRO = "Registration Intro"; //SCREEN
    String ONBOARDING_REGISTRATION_INTRO_START = "Registration intro screen start clicked";
    String ONBOARDING_REGISTRATION_INTRO_CLOSE = "Registration intro screen close clicked";
    /**
     * The SCREEN value is title-cased while the action values after it use sentence case; both
     * forms are kept exactly, since strings compare character for character.
     */
    String ONBOARDING_REGISTRATION_COUNTRY_CODE_SELECTOR = "Registration Country Code Selector"; //SCREEN
    String ONBOARDING_REGISTRATION_COUNTRY_CODE_SEARCH = "Registration country code search";
    String ONBOARDING_REGISTRATION_COUNTRY_CODE_SELECTED = "Registration country code selected";
    String ONBOARDING_REGISTRATION_ID_SUBMITTED = "Registration primary id submit clicked";
    String ONBOARDING_REGISTRATION_ID_ENTERED = "Registration primary id entered";
    String ONBOARDING_REGISTRATION_PRIMARY_ID = "Registration Primary ID";//SCREEN
    String ONBOARDING_REGISTRATION_ID_FAILED = "Registration primary id failed";
    String ONBOARDING_REGISTRATION_TERMS_AND_CONDITIONS = "Registration Terms And Conditions";//SCREEN
    String ONBOARDING_REGISTRATION_TERMS_ACCEPTED = "Registration terms and conditions accepted";
    String ONBOARDING_REGISTRATION_PRIVACY_ACCEPTED = "Registration privacy accepted";
    String ONBOARDING_REGISTRATION_ACCEPT_TERMS_FAILED = "Registration accept terms failed";
    /**
     * The constant names auto-read OTP, but the value names the SMS permission primer screen;
     * anyone searching event data must use the string, not the Java name.
     */
    String ONBOARDING_REGISTRATION_SMS_AUTO_READ_OTP = "Registration SMS Permission Primer";//SCREEN
    String ONBOARDING_REGISTRATION_SMS_PERMISSION_DIALOG = "Registration SMS Native Dialog";//SCREEN
    String ONBOARDING_REGISTRATION_SMS_PERMISSION_DIALOG_ACCEPTED = "Registration sms native dialog accepted";
    String ONBOARDING_REGISTRATION_SMS_PERMISSION_DIALOG_DECLINED = "Registration sms native dialog declined";
    String ONBOARDING_REGISTRATION_SMS_AUTO_READ_OTP_ACCEPTED = "Registration sms permission primer accepted";
    String ONBOARDING_REGISTRATION_SMS_AUTO_READ_OTP_DECLINED = "Registration sms permission primer declined";
    /**
     * Events up to 31 belong to this screen, with resend and edit-primary-id as alternatives to
     * submitting.
     */
    String ONBOARDING_REGISTRATION_OTP = "Registration OTP";//SCREEN
    String ONBOARDING_REGISTRATION_OTP_SUBMITTED = "Registration otp submit clicked";
    String ONBOARDING_REGISTRATION_OTP_RESEND_CLICKED = "Registration otp resend clicked";
    String ONBOARDING_REGISTRATION_OTP_EDIT_PRIMARY_ID_CLICKED = "Registration otp edit primary id clicked";
    String ONBOARDING_REGISTRATION_OTP_FAILED = "Registration otp failed";
    String ONBOARDING_REGISTRATION_SUCCESSFUL = "Registration successful";
    String ONBOARDING_REGISTRATION_NAME = "Registration Enter Name";//SCREEN
    String ONBOARDING_REGISTRATION_NAME_SUBMITTED = "Registration name submit clicked";



    // CLASSIFIED AD SCREENS
    String CLASSIFIED_AD = "Viewed Classified Ad Screen";//SCREEN
    /**
     * Both values here follow the Viewed ... Screen and sentence-case patterns used elsewhere in
     * the file.
     */
    String CLASSIFIED_AD_PHONE_BUTTON_PRESSED_EVENT = "Classified ad phone button pressed";

    // LOCATION / SEARCH SCREENS
    String ONBOARDING_DISCOVERY_WELCOME_DISPLAYED = "Onboarding welcome displayed";
    String ONBOARDING_DISCOVERY_WELCOME_START_CLICKED = "Onboarding welcome start clicked";
    String ONBOARDING_DISCOVERY_WELCOME_CLOSED = "Onboarding welcome closed";
    String ONBOARDING_DISCOVERY_LOCATION_DISPLAYED = "Onboarding location displayed";
    String ONBOARDING_DISCOVERY_LOCATION_COMPLETE = "Onboarding location complete";
    String ONBOARDING_DISCOVERY_LOCATION_CLOSED = "Onboarding location closed";
    String ONBOARDING_DISCOVERY_FILTERS_DISPLAYED = "Onboarding filters displayed";
    String ONBOARDING_DISCOVERY_FILTERS_CLOSED = "Onboarding filters closed";
    String ONBOARDING_DISCOVERY_FILTERS_NEXT_CLICKED = "Onboarding filters next clicked";
    /**
     * The value is Viewed Listing Screen, not a search-result wording, so data for this constant
     * appears under that name.
     */
    String CLASSIFIED_AD_SEARCH_RESULT = "Viewed Listing Screen"; //SCREEN
    String CLASSIFIED_AD_SEARCH_CANCELED = "Ad search cancelled";
    String CLASSIFIED_AD_SEARCH_ATTEMPTED = "Ad search attempted";
    String CLASSIFIED_AD_SEARCH_FAILED = "Ad search failed";
    String CLASSIFIED_AD_SEARCH_LISTING_MORE_LOADED = "Listing more loaded";
    String LOCATION_SEARCH_ATTEMPTED = "Location search attempted";
    String LOCATION_SEARCH_FAILED = "Location search failed";
    String CAMERA_PERMISSION_NATIVE_DIALOG_ACCEPTED = "Camera permission native dialog accepted";
    String CAMERA_PERMISSION_NATIVE_DIALOG_DISPLAYED = "Camera permission native dialog displayed";
    String CAMERA_PERMISSION_NATIVE_DIALOG_DECLINED = "Camera permission native dialog declined";
    /**
     * These three values say Gallery while the constant names say CAMERA_ROLL; match on the value
     * when looking up events.
     */
    String CAMERA_ROLL_PERMISSION_NATIVE_DIALOG_ACCEPTED = "Gallery permission native dialog accepted";
    String CAMERA_ROLL_PERMISSION_NATIVE_DIALOG_DISPLAYED = "Gallery permission native dialog displayed";
    String CAMERA_ROLL_PERMISSION_NATIVE_DIALOG_DECLINED = "Gallery permission native dialog declined";
    String ROCKET_LOCATION_PERMISSION_PRIMER_ACCEPTED = "Location permission primer accepted";
    /**
     * Despite the SHOWN suffix this value is a screen name; the accepted and declined values on
     * either side are actions taken on that primer.
     */
    String ROCKET_LOCATION_PERMISSION_PRIMER_SHOWN = "Location Permission Primer";//SCREEN
    String ROCKET_LOCATION_PERMISSION_PRIMER_DECLINED = "Location permission primer declined";
    String NATIVE_LOCATION_PERMISSION_DIALOG_DISPLAYED = "Location permission native dialog displayed";
    String NATIVE_LOCATION_PERMISSION_ACCEPTED = "Location permission native dialog accepted";
    String NATIVE_LOCATION_PERMISSION_DECLINED = "Location permission native dialog declined";



    // PROFILE SCREENS
    String PROFILE_PUBLIC = "Public Profile"; //SCREEN
    String PROFILE_PRIVATE = "Private Profile"; //SCREEN
    String PROFILE_DELETE_AD = "Classified ad deleted";
    String EDIT_PROFILE_AVATAR_SAVED = "Private profile photo changed";
    String EDIT_PROFILE_DISPLAYED = "Private profile screen displayed";
    String EDIT_PROFILE_PRESSED = "Private profile edit pressed";
    String EDIT_PROFILE_BIRTHDATE_EDIT_PRESSED = "Private profile date of birth edit pressed";
    String EDIT_PROFILE_PHONE_CHANGE_SELECTED = "Private profile phone change selected";
    /**
     * This value and those at 83, 87, 89 and 90 are camelCase identifiers rather than sentences;
     * rewording any of them would give it a new event name.
     */
    String EDIT_PROFILE_BIRTHDATE_CHANGED = "dateOfBirthChanged";
    String EDIT_PROFILE_GENDER_CHANGED = "genderChanged";
    String EDIT_PROFILE_GENDER_EDIT_PRESSED = "Private profile gender edit pressed";
    String EDIT_PROFILE_AVATAR_EDIT_PRESSED = "Private profile photo edit pressed";
    String EDIT_PROFILE_NAME_CHANGE_SELECTED = "Private profile name change selected";
    String EDIT_PROFILE_NAME_CHANGED = "nameChanged";
    String EDIT_PROFILE_SAVED = "Private profile changes saved";
    String EDIT_PROFILE_PHONE_NUMBER_DISPLAYED = "phoneNumberDisplayed";
    String EDIT_PROFILE_PHONE_CHANGED = "phoneChanged";

    // AD INSERTION
    String CLASSIFIED_AD_INSERTION = "Viewed Ad Insertion Screen"; //SCREEN
    String CLASSIFIED_AD_INSERTION_CATEGORY_CHOSEN = "Ad insertion category chosen";
    String CLASSIFIED_AD_INSERTION_START_CLICKED = "Ad insertion start clicked";
    /**
     * The value reports a new draft being started rather than a session id being created.
     */
    String CLASSIFIED_AD_INSERTION_SESSION_ID_CREATED = "Ad insertion new draft started";
    String CLASSIFIED_AD_INSERTION_CATEGORY_SUGGESTION_DISPLAYED = "Ad insertion category suggestion displayed";
    String CLASSIFIED_AD_INSERTION_CATEGORY_SUGGESTION_FAILED = "Ad insertion category suggestion failed";
    String CLASSIFIED_AD_INSERTION_CATEGORY_SUGGESTION_RETURNED_SUCCESSFULLY = "Ad insertion category suggestion returned";
    /**
     * Unlike its neighbours this value begins with a space and names no subject, so on its own it
     * reads only as a suffix to another string.
     */
    String CLASSIFIED_AD_INSERTION_FIELD_INPUT_STARTED = " entry attempted";
    /**
     * A String.format pattern with one %s slot;
     * String.format(CLASSIFIED_AD_INSERTION_FIELD_DISPLAYED, "price") gives Ad insertion price
     * field displayed, and formatting with no argument throws MissingFormatArgumentException.
     */
    String CLASSIFIED_AD_INSERTION_FIELD_DISPLAYED = "Ad insertion %s field displayed";
    /**
     * Same single-slot pattern as the field version; formatting it with "details" gives Ad
     * insertion details screen displayed.
     */
    String CLASSIFIED_AD_INSERTION_SCREEN_DISPLAYED = "Ad insertion %s screen displayed";
    String CLASSIFIED_AD_INSERTION_STYLE_SWITCH = "Ad insertion style switched";
    String CLASSIFIED_AD_INSERTION_CAMERA_SCREEN = "Ad Insertion Camera"; //SCREEN
    String CLASSIFIED_AD_INSERTION_CAMERA_LIBRARY_ISSUE = "Ad insertion cameraView library support issue";
    /**
     * This value and the one at 108 carry no Ad insertion prefix even though they sit in this
     * group.
     */
    String CLASSIFIED_AD_INSERTION_CAMERA_IMAGE_CAPTURED_AND_APPROVED = "Camera image used";
    String CLASSIFIED_AD_INSERTION_CAMERA_ROLL_SCREEN = "Ad Insertion Camera Roll"; //SCREEN
    String CLASSIFIED_AD_INSERTION_CAMERA_ROLL_IMAGES_SELECTED = "Gallery images selected";
    String CLASSIFIED_AD_INSERTION_IMAGES_UPLOAD_ATTEMPTED = "Ad insertion images upload attempted";
    String CLASSIFIED_AD_INSERTION_IMAGE_UPLOAD_ERROR = "Ad insertion images failed";
    String CLASSIFIED_AD_INSERTION_IMAGE_UPLOAD_OK = "Ad insertion images uploaded";
    /**
     * Marked as a screen although its value is worded like the displayed events around it.
     */
    String CLASSIFIED_AD_INSERTION_COMPLETION_SCREEN_DISPLAYED = "Ad insertion completion screen displayed"; //Screen
    String CLASSIFIED_AD_INSERTION_COMPLETION_SCREEN_PHONE_EDIT_BUTTON_CLICKED = "Ad insertion completion screen phone number edited";
    String CLASSIFIED_AD_INSERTION_FREE_ADS_LIMIT_REACHED_MESSAGE_SHOWN = "Ad insertion limit free ads message displayed";
    String CLASSIFIED_AD_INSERTION_FREE_ADS_LIMIT_REACHED_UPGRADE_SELECTED = "Ad insertion limit free ads upgrade account selected";
    String CLASSIFIED_AD_INSERTION_SUBMITTED = "Ad insertion submitted";
    String CLASSIFIED_AD_INSERTION_ERROR = "Ad insertion failed";
    /**
     * Title-cased unlike the other insertion outcomes, so it must be kept exactly as written to
     * keep matching earlier data.
     */
    String CLASSIFIED_AD_INSERTION_ABANDONED = "Ad Insertion Abandoned";

    // MESSAGING
    String MESSAGING_REPLY = "Classified ad reply successful";
    String MESSAGING_INBOX = "Viewed Inbox Screen"; //SCREEN
    String MESSAGING_CHAT = "Viewed Chat Screen"; //SCREEN
    String MESSAGING_SENT = "Message sent";

    // POP UPS / POP OVERS
    String REPUTATION_REPORT_AD = "Report Ad"; //SCREEN

    //NOTIFICATIONS
    String NOTIFICATION_RECEIVED = "Push Notification Received";
    String NOTIFICATION_CLICKED = "Push Notification Tapped";

    // consolidated events
    String EXPERIMENT_TOOK_PLACE = "Experiment viewed";
    String SIMILAR_ADS_CAROUSEL_TAPPED = "Similar ads carousel tapped";
    String LOGOUT_SUCCESSFUL = "Logout successful";
    String SYSTEM_APP_FIRST_OPEN = "App first open";
    String SYSTEM_APP_ACTIVE = "App active";

    //USER RELEVANCE PREFERENCES
    public static final String USER_RELEVANCE_PREFERENCES_SCREEN_NAME = "Relevance Preferences"; //SCREEN
    String USER_RELEVANCE_PREFERENCES_SCREEN_SUBCATEGORY_SELECTED = "Relevance preferences selected";
    String USER_RELEVANCE_PREFERENCES_SCREEN_SUBCATEGORY_DESELECTED = "Relevance preferences unselected";
    String USER_RELEVANCE_PREFERENCES_SCREEN_CELL_EXPANDED = "Relevance preferences cell expanded";
    String USER_RELEVANCE_PREFERENCES_UPDATE_SUBMITTED = "Relevance preferences submitted";
    String USER_RELEVANCE_PREFERENCES_UPDATE_FAILED = "Relevance preferences save failed";
    /**
     * Together with the submitted and failed values above, this gives the preferences screen three
     * possible endings: submit, failed save or skip.
     */
    String USER_RELEVANCE_PREFERENCES_SCREEN_SKIPPED = "Relevance preferences skipped";


}
