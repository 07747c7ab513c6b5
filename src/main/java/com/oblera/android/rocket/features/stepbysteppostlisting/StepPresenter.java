/*
 * Drives a step-by-step ad posting flow: it asks the posting agent for the next step, shows it on
 * the View, validates and saves each step's fields, and publishes the draft once the agent reports
 * no further step. A step advances through submit, which saves, clears and increments the step
 * number before fetching again; a failed fetch moves the number back. On a photos step the images
 * are first compressed, then uploaded, and the response is parsed for image URLs and a suggested
 * category, which a later categories step preselects. When location is enabled, a location step
 * reads the device location and resolves it to an address to fill a map. Every Rx subscription
 * goes into one CompositeDisposable, which stop clears before detaching the view.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.location.Location;
import android.support.v4.util.Pair;

import com.google.gson.JsonParseException;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.location.LocationCallback;
import com.oblera.android.rocket.features.stepbysteppostlisting.location.RocketLocationListener;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.CategoryPickerField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ImageField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.MapPickerField;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.android.rocket.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import timber.log.Timber;

class StepPresenter implements LocationCallback {

  /**
   * Held in view before setView and again after stop, so late callbacks always have a View object
   * to call instead of null.
   */
  private static final View NULL_VIEW = NullView.createFor(View.class);

  private final PostListingAgent postListingAgent;
  private final CameraAgent cameraAgent;
  private final StepByStepSessionAgent stepByStepSessionAgent;
  private final LocationAgent locationAgent;
  /**
   * Passed to the tracker on every shown step; publishing uses postListingAgent.getDraft()
   * instead.
   */
  private final AdvertDetail draft;
  private final StepByStepPostListingEventTracker tracker;
  private HoustonValues houstonValues;
  /**
   * Category suggested by the image upload response; it stays null until an upload succeeds, and
   * updateStepData ignores it while null.
   */
  private String recognisedCategoryId;
  /**
   * Written both by onLocationChanged and by updateLocation.
   */
  private Location userLocation;
  /**
   * Set only by showAdLocation with a non-null, valid pin; once set, updateLocation stops starting
   * new address lookups and later location steps show this pin at once.
   */
  private PinLocation adLocation;
  /**
   * Stays null when location is disabled, which is why stop checks it.
   */
  private RocketLocationListener locationListener;
  private View view = NULL_VIEW;
  private CompositeDisposable compositeDisposable;
  /**
   * Gates all location handling in updateStepData.
   */
  private boolean isLocationEnabled;

  @Inject StepPresenter(PostListingAgent postListingAgent,
      CameraAgent cameraAgent,
      RocketApplication application,
      StepByStepSessionAgent sessionAgent,
      HoustonValues houstonValues,
      @Named("isLocationEnabled") boolean isLocationEnabled,
      LocationAgent locationAgent,
      StepByStepPostListingEventTracker tracker,
      AdvertDetail advertDetail) {
    this.postListingAgent = postListingAgent;
    this.cameraAgent = cameraAgent;
    this.stepByStepSessionAgent = sessionAgent;
    this.houstonValues = houstonValues;
    this.isLocationEnabled = isLocationEnabled;
    this.locationAgent = locationAgent;
    this.tracker = tracker;
    this.draft = advertDetail;

    // The location client starts only when the feature flag is on, so requestLocation and
    // updateLocation run only for location steps in that case.
    if(isLocationEnabled){
      this.locationListener = new RocketLocationListener(this);
      tracker.locationSearchAttempted("initGPS");
      this.locationListener.initLocationClient(application);
    }
    // Steps must be initialised before start asks for the next step.
    this.postListingAgent.initSteps();
    this.compositeDisposable = new CompositeDisposable();
  }

  public void setView(View view) {
    this.view = view;
  }

  /**
   * Call setView first; otherwise the first step's loading and display calls land on the no-op
   * view.
   */
  void start() {
    gotoNextStep();
  }

  /**
   * Saves a single property (used for uploaded image URLs) instead of all draft fields, then
   * advances.
   */
  void submitStep(String adPropertyKey, List<String> value) {
    Timber.i("submitStep key=%s", adPropertyKey);
    postListingAgent.saveDraftField(adPropertyKey, value);
    submit();
  }

  void submitStep() {
    postListingAgent.saveDraftFields();
    submit();
  }

  /**
   * Only the first photos ImageField is handled: it starts the async upload and returns, and the
   * step is submitted later from onImagesUploaded rather than here.
   */
  void validateStepAndSubmitIfValid() {
    Step step = postListingAgent.getCurrentStep();
    if (isStepValid(step)) {
      for (Field field : step.getFieldsList()) {
        if (field.isPhotosStep() && field instanceof ImageField) {
          uploadImages(field.getFieldDefinition().getAdPropertyName(),
              ((ImageField) field).getValue());
          return;
        }
      }
      submitStep();
    }
  }

  /**
   * Checks every field instead of stopping at the first invalid one, so all errors show together;
   * a step with a null field list counts as valid.
   */
  private boolean isStepValid(Step step) {
    List<Field> fields = step.getFieldsList();
    boolean isStepValid = true;
    if (fields == null) return true;
    for (Field field : fields) {
      if (!field.isValid()) {
        field.showError();
        isStepValid = false;
      }
    }
    return isStepValid;
  }

  /**
   * The step number is incremented before fetching so getNextStep asks for the following step;
   * gotoNextStep moves it back if that fetch fails.
   */
  private void submit() {
    postListingAgent.saveSteps();
    postListingAgent.clearCurrentStep();
    postListingAgent.incrementCurrentStepNumber();
    gotoNextStep();
  }

  /**
   * Fetch runs on the io scheduler and results are handled on the main thread; NoStepException
   * means the flow is finished and triggers publish, while any other error re-enables Next and
   * undoes the increment made by submit.
   */
  private void gotoNextStep() {
    this.view.showLoading(true);
    Disposable disposable = postListingAgent.getNextStep()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(step -> {
          view.showLoading(false);
          view.setNextButtonEnabled(true);
          showStep(step);
          updateStepData(step);
        }, e -> {
          view.showLoading(false);
          if (e instanceof NoStepException) { // no more steps to display
            view.setNextButtonEnabled(false);
            publish();
          } else if (e instanceof EmptyStepException) {
            view.showError();
            view.setNextButtonEnabled(true);
            // we failed to create the step: decrease the step number back
            postListingAgent.decreaseCurrentStepNumber();
            Timber.e(e, "An empty step received");
          } else {
            view.showError();
            view.setNextButtonEnabled(true);
            // we failed to get the next step: decrease the step number back
            postListingAgent.decreaseCurrentStepNumber();
            Timber.e(e, "Error while getting the next step");
          }
        });
    this.compositeDisposable.add(disposable);
  }

  /**
   * Applies state gathered on earlier steps, the suggested category and the resolved ad location,
   * to the fields of the step just shown.
   */
  private void updateStepData(Step step) {
    if (step.getFieldsList() == null) {
      return;
    }

    Timber.i("updateStepData recognisedCategoryId=%s", recognisedCategoryId);

    for (Field field : step.getFieldsList()) {
      if (field.isCategoriesStep() && recognisedCategoryId != null
          && field instanceof CategoryPickerField) {
        CategoryPickerField categoryPickerField = (CategoryPickerField) field;
        categoryPickerField.updateSelectedCategory(recognisedCategoryId, true);
        // if we auto-suggest the category don't show the error message
        categoryPickerField.showAutoSuggestedText(true);
      }

      // Each location field triggers a location request; if an address was already resolved, the
      // map is filled immediately instead of waiting for it.
      if (isLocationEnabled && field.isLocationStep()) {
        requestLocation();

        if(adLocation != null && field instanceof MapPickerField) {
          MapPickerField mapPickerField = (MapPickerField) field;
          mapPickerField.showMap(adLocation);
        }
      }
    }
  }

  /**
   * The category is stored before submitStep because submitStep fetches the next step, whose
   * updateStepData reads recognisedCategoryId; the local paths are kept so restoreValues can show
   * the images again.
   */
  void onImagesUploaded(String adPropertyName, List<String> uploadedImageUrls,
      List<String> localImagePaths, String suggestedCategoryId) {
    saveRecognisedCategoryId(suggestedCategoryId);
    saveLocalImagesPaths(localImagePaths);
    submitStep(adPropertyName, uploadedImageUrls);
  }

  private void saveRecognisedCategoryId(String recognisedCategoryId) {
    this.recognisedCategoryId = recognisedCategoryId;
  }

  void saveLocalImagesPaths(List<String> localImagePaths) {
    postListingAgent.saveLocalImagesPaths(localImagePaths);
  }

  /**
   * A null advertDetail is treated like an error; local image files are deleted only after a
   * successful publish.
   */
  private void publish() {
    tracker.adInsertionSubmitted(postListingAgent.getDraft());
    view.showLoading(true);
    Disposable disposable = postListingAgent.publish(houstonValues.getAdsServerUrl())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(advertDetail -> {
          view.showLoading(false);
          if (advertDetail != null) {
            view.onAdPublished(advertDetail);
            cameraAgent.deleteFiles(postListingAgent.getImages());
          } else {
            view.onAdPublishingError();
          }
        }, e -> {
          Timber.e(e, "Error while publishing");
          view.showLoading(false);
          view.onAdPublishingError();
        });
    this.compositeDisposable.add(disposable);
  }

  /**
   * Fields are cleared before the new step is drawn so the previous step's fields do not remain;
   * the submit button reads as publish when the step has no next one.
   */
  private void showStep(Step step) {
    Timber.i("showStep step=%s, view=%s", step, view);
    view.clearFields();
    view.setStepTitle(step.getTitle());
    view.showStep(step);
    setSubmitButtonVisible(step.canProgress());
    view.setSubmitButtonTextToPublish(!step.hasNext());
    requestBackIcon();
    tracker.screenViewed(step.getStepIdentifier(), draft);
  }

  private void setSubmitButtonVisible(boolean canProgress) {
    if (canProgress) {
      view.showSubmitButton();
    } else {
      view.hideSubmitButton();
    }
  }

  private Object getDraftField(String adPropertyName, String adPropertyKey) {
    return postListingAgent.getDraftField(adPropertyName, adPropertyKey);
  }

  /**
   * A photos field gets the saved local image paths, while every other field is filled from the
   * draft value stored under its property name and key.
   */
  void restoreValues(Step step) {
    if (!step.getFieldsList().isEmpty()) {
      for (Field field : step.getFieldsList()) {
        if (field.isPhotosStep()) {
          field.setValue(getSelectedImagesLocalPaths());
        } else {
          field.setValue(getDraftField(field.getFieldDefinition().getAdPropertyName(),
              field.getFieldDefinition().getAdPropertyKey()));
        }
      }
    }
  }

  private List<String> getSelectedImagesLocalPaths() {
    return postListingAgent.getSavedImagesLocalPaths();
  }

  /**
   * Clearing the disposables drops pending results, and swapping in NULL_VIEW makes any callback
   * already running update nothing visible.
   */
  public void stop() {
    if(locationListener != null) {
      locationListener.stop();
    }
    compositeDisposable.clear();
    view = NULL_VIEW;
  }

  @Override public void onConnectedToLocationService() {
    // nothing here yet
  }

  @Override public void onLocationChanged(Location location) {
    this.userLocation = location;
  }

  @Override public void onConnectionFailed() {
    // nothing here yet
  }

  /**
   * Without location permission the primer is shown instead, and no location is read until
   * updateLocation is called again.
   */
  private void requestLocation() {

      if(!Utils.isLocationPermissionGranted()) {
        view.showLocationPrimer();
      } else {
        updateLocation();
      }
  }

  /**
   * With no last known location it only subscribes to updates; onLocationChanged then just stores
   * the location, so no address is resolved until this method runs again.
   */
  void updateLocation() {
    userLocation = locationListener.getLastLocation();

    if(userLocation == null) {
      locationListener.getLocationUpdates();
    } else if(adLocation == null) {
      getUserLocation(userLocation.getLatitude(), userLocation.getLongitude());
    }
  }

  /**
   * Whether geocoding succeeds or fails, a pin is shown: the resolved address on success, or the
   * raw coordinates in the pin built here on failure.
   */
  private void getUserLocation(double lat, double lon) {

    PinLocation pinLocation = new PinLocation();
    pinLocation.setLat(lat);
    pinLocation.setLon(lon);

    Disposable disposable = locationAgent.getAddressByLocation(pinLocation.getLat(), pinLocation.getLon())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(throwable -> showAdLocation(pinLocation))
        .subscribe(this::showAdLocation, e -> {
          Timber.e(e, "getAddressByLocation error");
          showAdLocation(pinLocation);
        });

    compositeDisposable.add(disposable);
  }

  /**
   * Null or invalid pins are ignored and leave adLocation unchanged; only the first location map
   * field of the current step is updated.
   */
  void showAdLocation(PinLocation addressResolvedLocation){
    if(addressResolvedLocation != null && !addressResolvedLocation.isInvalid()) {
      adLocation = addressResolvedLocation;
      Step step = postListingAgent.getCurrentStep();
      if (step != null) {
        for (Field field : step.getFieldsList()) {
          if (field.isLocationStep() && field instanceof MapPickerField) {
            MapPickerField mapPickerField = (MapPickerField) field;

            mapPickerField.showMap(adLocation);
            break;
          }
        }
      }
    }
  }

  /**
   * If stepping back lands on an empty step, the flow rolls back to the first step; at the first
   * step, going back instead asks whether to discard the listing.
   */
  void goBackOneStep() {
    if (postListingAgent.canGoBack()) {
      postListingAgent.goBackOneStep();
      Step step = postListingAgent.getCurrentStep();
      if (step.isEmpty()) {
        postListingAgent.rollbackToFirstStep();
        step = postListingAgent.getCurrentStep();
      }
      showStep(step);
      updateStepData(postListingAgent.getCurrentStep());
      // After showStep, which builds the step's fields anew.
      setupCategoriesStepIfNeeded(step);
    } else {
      view.showDiscardConfirmationDialog();
    }
  }

  /**
   * Any field whose type string is "Categories" is cast to CategoryPickerField, so such fields
   * must be of that class.
   */
  private void setupCategoriesStepIfNeeded(Step step) {
    if (isLimitOfFreeAdsReached()) {
      for (Field field : step.getFieldsList()) {
        if ("Categories".equals(field.getFieldDefinition().getType())) {
          ((CategoryPickerField) field).setShowLimitReachedError(true);
        }
      }
    }
  }

  /**
   * Reads the flag from the current step, not from the step passed to setupCategoriesStepIfNeeded.
   */
  private boolean isLimitOfFreeAdsReached() {
    return postListingAgent.getCurrentStep().isLimitOfFreeAdsReachedStep();
  }

  /**
   * Only the first photos field receives the paths.
   */
  void setImagesFieldValue(List<String> selectedImagesPaths) {
    for (Field field : postListingAgent.getCurrentStep().getFieldsList()) {
      if (field.isPhotosStep()) {
        field.setValue(selectedImagesPaths);
        break;
      }
    }
  }

  /**
   * Images are compressed on the computation scheduler and collected in emission order; when
   * compression completes, the compressed files are uploaded while the original uris are kept as
   * the local paths. A compression error restores the loading and Next button state.
   */
  private void uploadImages(String adPropertyName, List<String> uris) {
    view.setNextButtonEnabled(false);
    view.showLoading(true);
    tracker.imagesUploadAttempted(uris.size());
    List<String> compressedImages = new ArrayList<>();
    Disposable disposable = cameraAgent.compressImages(uris)
        .subscribeOn(Schedulers.computation())
        .doAfterNext(compressedImages::add)
        .doOnComplete(() -> upload(adPropertyName, compressedImages, uris))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
        }, e -> {
          Timber.e(e, "compressImages error");
          tracker.imagesUploadError("images compressing error " + e.getMessage());
          view.showError();
          view.showLoading(false);
          view.setNextButtonEnabled(true);
        });
    compositeDisposable.add(disposable);
  }

  /**
   * The upload response is parsed on the main thread; an upload error shows an error and
   * re-enables Next.
   */
  private void upload(String adPropertyName, List<String> compressedImages, List<String> uris) {
    Disposable disposable = cameraAgent.uploadImages(compressedImages)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseBody ->
            parseUploadingResults(responseBody, adPropertyName, compressedImages, uris), e -> {
          Timber.e(e, "Images uploading error");
          tracker.imagesUploadError("Images uploading error: " + e.getMessage());
          view.showError();
          view.setNextButtonEnabled(true);
          view.showLoading(false);
        });
    compositeDisposable.add(disposable);
  }

  /**
   * On success, the parsed URLs and category plus the original uris go to onImagesUploaded, which
   * advances the flow; a read or parse failure keeps the user on the step with Next enabled. The
   * loading indicator is hidden after either outcome.
   */
  private void parseUploadingResults(ResponseBody responseBody, String adPropertyName,
      List<String> compressedImages, List<String> uris) {
    try {
      String jsonString = responseBody.string();
      Pair<List<String>, String> urlsWithCategory =
          cameraAgent.parseToGetImagesUrlsWithCategory(jsonString);

      tracker.imagesUploaded(compressedImages.size());

      onImagesUploaded(adPropertyName, urlsWithCategory.first, uris, urlsWithCategory.second);
    } catch (IOException | JsonParseException | NullPointerException e) {
      Timber.e(e, "Images uploading - result parsing error");
      tracker.imagesUploadError("Uploading result parsing error " + e.getMessage());
      view.showError();
      view.setNextButtonEnabled(true);
    }
    view.showLoading(false);
  }

  /**
   * The initial step and the middle steps use different back buttons.
   */
  void requestBackIcon() {
    if(postListingAgent.isCurrentStepAnInitialStep()) {
      view.showInitialStepBackButton();
    } else view.showStepIsInTheMiddleBackButton();
  }

  String getSessionId() {
    return stepByStepSessionAgent.getSessionId();
  }

  /**
   * Screen operations the presenter drives; every call is made from the main thread or from the
   * constructor's caller.
   */
  public interface View {

    /**
     * True switches the submit label to publish, which happens when the step has no next one.
     */
    void setSubmitButtonTextToPublish(boolean should);

    void setStepTitle(String title);

    void showStep(Step step);

    void showLoading(boolean loading);

    void showError();

    void onBackButtonPressed();

    void hideSubmitButton();

    void showSubmitButton();

    void setNextButtonEnabled(boolean enabled);

    void clearFields();

    void onAdPublished(AdvertDetail advertDetail);

    void onAdPublishingError();

    void showDiscardConfirmationDialog();

    void showLocationPrimer();

    void showInitialStepBackButton();

    void showStepIsInTheMiddleBackButton();
  }
}
