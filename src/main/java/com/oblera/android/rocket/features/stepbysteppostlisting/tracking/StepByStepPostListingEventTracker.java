/*
 * Turns events from the ad-insertion form into analytics calls: screen views go to
 * sendScreenSegment and all other events to sendTrackSegment. Every event starts from
 * getFormTypeProperties, which tags it with the form type and with the session id read from the
 * session agent at send time. Events that take a draft pass that base set through
 * ClassifiedAdAnalytics built from the draft; the rest add a few event-specific keys. Event names
 * are fixed strings except in screenViewed, fieldDisplayed and fieldInputStarted, which build them
 * from the caller's text.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.tracking;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.stepbysteppostlisting.StepByStepSessionAgent;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.postlisting.RecognisedCategory;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.ClassifiedAdAnalytics;
import com.segment.analytics.Properties;

import java.util.Formatter;
import java.util.Locale;

import javax.inject.Inject;

public class StepByStepPostListingEventTracker {
    private AnalyticUtils analyticUtils;
    private StepByStepSessionAgent stepByStepSessionAgent;

    @Inject
    public StepByStepPostListingEventTracker(AnalyticUtils analyticUtils,
            StepByStepSessionAgent stepByStepSessionAgent) {
        this.analyticUtils = analyticUtils;
        this.stepByStepSessionAgent = stepByStepSessionAgent;
    }

    public void cameraScreenViewed(AdvertDetail draft) {
        sendScreenViewedEvent("Ad Insertion Camera", draft);
    }

    public void cameraRollScreenViewed(AdvertDetail draft) {
        sendScreenViewedEvent("Ad Insertion Camera Roll", draft);
    }

    /**
     * A null screen name sends nothing. Otherwise the name fills the template, so "Photos" gives
     * "Ad insertion Photos screen displayed".
     */
    public void screenViewed(String screenName, AdvertDetail draft) {
        if(screenName == null) {
            return;
        }
        String eventName = "Ad insertion %s screen displayed";
        sendScreenViewedEvent(new Formatter(Locale.UK).format(eventName, screenName).toString(), draft);
    }

    /**
     * The six permission-dialog events below share one shape: the base properties plus referrer
     * "adInsertion", sent as track events. Only the name differs, with the camera-roll ones using
     * "Gallery".
     */
    public void cameraNativePermissionsDialogDisplayed() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "adInsertion");
        analyticUtils
                .sendTrackSegment("Camera permission native dialog displayed", properties);
    }

    public void cameraNativePermissionsDialogAccepted() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "adInsertion");
        analyticUtils
                .sendTrackSegment("Camera permission native dialog accepted", properties);
    }

    public void cameraNativePermissionsDialogDeclined() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "adInsertion");
        analyticUtils
                .sendTrackSegment("Camera permission native dialog declined", properties);
    }

    public void cameraRollNativePermissionsDialogDisplayed() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "adInsertion");
        analyticUtils
                .sendTrackSegment("Gallery permission native dialog displayed", properties);
    }

    public void cameraRollNativePermissionsDialogAccepted() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "adInsertion");
        analyticUtils
                .sendTrackSegment("Gallery permission native dialog accepted", properties);
    }

    public void cameraRollNativePermissionsDialogDeclined() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "adInsertion");
        analyticUtils
                .sendTrackSegment("Gallery permission native dialog declined", properties);
    }

    public void freeAdsLimitReachedScreenViewed(AdvertDetail draft) {
        sendScreenViewedEvent("Ad insertion limit free ads message displayed", draft);
    }

    /**
     * Sent through the screen-view path with the draft's properties, like the limit message above.
     */
    public void freeAdsLimitReachedUpdateSelected(AdvertDetail draft) {
        sendScreenViewedEvent("Ad insertion limit free ads upgrade account selected", draft);
    }

    /**
     * Shared screen-view path: passes the base form-type set to the draft's toSegmentProperties
     * and sends whatever it returns as a screen event.
     */
    private void sendScreenViewedEvent(String name, AdvertDetail draft) {
        ClassifiedAdAnalytics classifiedAdAnalytics = new ClassifiedAdAnalytics(draft);
        analyticUtils.sendScreenSegment(name, classifiedAdAnalytics.toSegmentProperties(
                this.getFormTypeProperties()));
    }

    /**
     * Builds a new Properties on every call, so callers can add keys without affecting other
     * events. The session id is read at this moment, so an id changed between two events shows up
     * in the second one.
     */
    private Properties getFormTypeProperties() {
        Properties properties = new Properties();
        properties.put("formType", "formV2");
        properties.put("adInsertionAttemptId", this.stepByStepSessionAgent.getSessionId());

        return properties;
    }

    /**
     * A null category is allowed and sends null for both id and name. The flag is sent as the
     * string "yes" or "no", not as a boolean.
     */
    public void categoryChosen(Category category, boolean isSuggestedChanged) {
        Properties properties = getFormTypeProperties();
        properties.put("categoryId", category != null ? category.getId() : null);
        properties.put("categoryName", category != null ? category.getEngName() : null);
        properties.put("categorySuggestedChanged", isSuggestedChanged ? "yes" : "no");
        analyticUtils
                .sendTrackSegment("Ad insertion category chosen", properties);
    }

    /**
     * The status code is sent as a number under errorCode, whereas locationSearchError uses the
     * same key with a string value.
     */
    public void adInsertionError(int statusCode) {
        Properties properties = getFormTypeProperties();
        properties.put("errorCode", statusCode);
        analyticUtils.sendTrackSegment("Ad insertion failed", properties);
    }

    /**
     * numberImagesUploaded is fixed at 0 for this event; the reason text is passed through as
     * given.
     */
    public void imagesUploadError(String errorReason) {
        Properties properties = getFormTypeProperties();
        properties.put("numberImagesUploaded", 0);
        properties.put("errorReason", errorReason);
        analyticUtils.sendTrackSegment("Ad insertion images failed", properties);
    }

    /**
     * Sends referrer "formV2", where the permission events send "adInsertion".
     */
    public void sessionIdCreated() {
        Properties properties = getFormTypeProperties();
        properties.put("referrer", "formV2");
        analyticUtils.sendTrackSegment("Ad insertion new draft started", properties);
    }

    public void imagesUploaded(int imagesUploaded) {
        Properties properties = getFormTypeProperties();
        properties.put("numberImagesUploaded", imagesUploaded);
        analyticUtils.sendTrackSegment("Ad insertion images uploaded", properties);
    }

    /**
     * lowCertainty true sends reason "certainty"; false sends "backend".
     */
    public void categorySuggestionFailed(boolean lowCertainty) {
        Properties properties = getFormTypeProperties();
        properties.put("reason", lowCertainty ? "certainty" : "backend");
        analyticUtils.sendTrackSegment("Ad insertion category suggestion failed", properties);
    }

    /**
     * recognisedCategory must be non-null, since its id and probability are read directly.
     * displayed is sent as a boolean.
     */
    public void categorySuggested(RecognisedCategory recognisedCategory, boolean displayed) {
        Properties properties = getFormTypeProperties();
        properties.put("categoryId", recognisedCategory.getId());
        properties.put("categoryCertainty", recognisedCategory.getProbability());
        properties.put("displaySuggestion", displayed);
        analyticUtils.sendTrackSegment("Ad insertion category suggestion returned", properties);
    }



    /**
     * Unlike categoryChosen, this throws a NullPointerException when category is null, because the
     * getters are called directly.
     */
    public void categorySuggestionDisplayed(Category category) {
        Properties properties = getFormTypeProperties();
        properties.put("categoryId", category.getId());
        properties.put("categoryName", category.getEngName());
        analyticUtils.sendTrackSegment("Ad insertion category suggestion displayed", properties);
    }

    /**
     * locationType is passed through unchanged, and both location events set referrer "formV2".
     */
    public void locationSearchAttempted(String locationType) {
        Properties properties = getFormTypeProperties();
        properties.put("locationType", locationType);
        properties.put("referrer", "formV2");
        analyticUtils.sendTrackSegment("Location search attempted", properties);
    }

    public void locationSearchError(String errorCode, String locationType) {
        Properties properties = getFormTypeProperties();
        properties.put("errorCode", errorCode);
        properties.put("referrer", "formV2");
        properties.put("locationType", locationType);
        analyticUtils.sendTrackSegment("Location search failed", properties);
    }

    /**
     * This and the submission, field-display, completion and phone-edit events carry the full
     * draft properties, as screen views do, but they are sent as track events.
     */
    public void postListingCanceled(AdvertDetail draft) {
        ClassifiedAdAnalytics classifiedAdAnalytics = new ClassifiedAdAnalytics(draft);
        analyticUtils.sendTrackSegment("Ad Insertion Abandoned",
                classifiedAdAnalytics.toSegmentProperties(this.getFormTypeProperties()));
    }

    public void adInsertionSubmitted(AdvertDetail draft) {
        ClassifiedAdAnalytics classifiedAdAnalytics = new ClassifiedAdAnalytics(draft);
        analyticUtils.sendTrackSegment("Ad insertion submitted",
                classifiedAdAnalytics.toSegmentProperties(this.getFormTypeProperties()));
    }

    /**
     * Uses the same key as imagesUploaded, so the two events differ only by name; the argument is
     * sent as the count.
     */
    public void imagesUploadAttempted(int imagesUploaded) {
        Properties properties = getFormTypeProperties();
        properties.put("numberImagesUploaded", imagesUploaded);
        analyticUtils.sendTrackSegment("Ad insertion images upload attempted", properties);
    }

    public void cameraRollImagesSelected() {
        Properties properties = getFormTypeProperties();
        analyticUtils.sendTrackSegment("Gallery images selected", properties);
    }

    public void imageCaptured() {
        Properties properties = getFormTypeProperties();
        analyticUtils.sendTrackSegment("Camera image used", properties);
    }

    /**
     * The name is built by plain concatenation, so "Title" gives "Title entry attempted" and a
     * null inputType gives "null entry attempted".
     */
    public void fieldInputStarted(String inputType) {
        Properties properties = getFormTypeProperties();
        analyticUtils.sendTrackSegment(inputType + " entry attempted", properties);
    }

    /**
     * String.format here uses the default locale, unlike the Locale.UK formatter in screenViewed.
     * For example, "price" gives "Ad insertion price field displayed".
     */
    public void fieldDisplayed(String fieldName, AdvertDetail draft) {
        ClassifiedAdAnalytics classifiedAdAnalytics = new ClassifiedAdAnalytics(draft);
        analyticUtils.sendTrackSegment(String.format("Ad insertion %s field displayed", fieldName),
                classifiedAdAnalytics.toSegmentProperties(this.getFormTypeProperties()));
    }

    public void completionScreenDisplayed(AdvertDetail draft) {
        ClassifiedAdAnalytics classifiedAdAnalytics = new ClassifiedAdAnalytics(draft);
        analyticUtils.sendTrackSegment("Ad insertion completion screen displayed",
                classifiedAdAnalytics.toSegmentProperties(this.getFormTypeProperties()));
    }

    public void changePhoneNumberButtonClicked(AdvertDetail draft) {
        ClassifiedAdAnalytics classifiedAdAnalytics = new ClassifiedAdAnalytics(draft);
        analyticUtils.sendTrackSegment("Ad insertion completion screen phone number edited",
                classifiedAdAnalytics.toSegmentProperties(this.getFormTypeProperties()));
    }

    /**
     * deviceId is sent under the key "device", and device under the key "model".
     */
    public void cameraLibraryIssue(String deviceId, String device) {
        Properties properties = getFormTypeProperties();
        properties.put("device", deviceId);
        properties.put("model", device);
        analyticUtils.sendTrackSegment("Ad insertion cameraView library support issue", properties);
    }
}
