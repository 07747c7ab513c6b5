/*
 * Coordinates the step-by-step listing flow across two stores. DraftDataSource keeps the current
 * step index, the draft field values and the local image paths. StepsDataSource keeps the Step
 * objects and fetches a step remotely when none is held locally. initSteps must run first: it
 * restores saved steps and starts a new session id when there are none. Navigation methods move
 * the index in the draft and trim the step list together. publish fills in missing fields on the
 * draft map and then sends the draft's publishing JSON through PostListingDataSource.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

class PostListingAgent {

    private final DraftDataSource draftDataSource;
    private final StepsDataSource stepsDataSource;
    private final PostListingDataSource dataSource;
    private final StepByStepSessionAgent stepByStepSessionAgent;
    private final CategoriesAgent categoriesAgent;

    @Inject
    PostListingAgent(PostListingDataSource dataSource,
                     CategoriesAgent categoriesAgent, DraftDataSource draftDataSource,
                     StepsDataSource stepsDataSource, StepByStepSessionAgent stepByStepSessionAgent) {
        this.dataSource = dataSource;
        this.categoriesAgent = categoriesAgent;
        this.draftDataSource = draftDataSource;
        this.stepsDataSource = stepsDataSource;
        this.stepByStepSessionAgent = stepByStepSessionAgent;
    }

    /**
     * An empty restored list means there is no saved progress, so only then is a new random UUID
     * stored as the session id; restored steps keep the existing session.
     */
    void initSteps() {
        List<Step> steps = draftDataSource.restoreStepsList();
        if (steps.isEmpty()) {
            stepByStepSessionAgent.setSessionId(UUID.randomUUID().toString());
        }
        stepsDataSource.initSteps(steps);
    }

    Step getCurrentStep() {
        return stepsDataSource.getStepLocally(draftDataSource.getCurrentStep());
    }

    /**
     * The current index names the step to show, and index minus one is the step just completed. If
     * that previous step exists, has fields and reports no next page, the Single fails with
     * NoStepException. Otherwise a cached non-empty step at the current index is returned
     * directly, or one is fetched remotely using the previous step's id and the draft's category.
     * Example: index 2, no step cached at 2, step 1 has hasNext true, so getStepRemotely(id of
     * step 1, category) is called.
     */
    Single<Step> getNextStep() {
        int currentStep = draftDataSource.getCurrentStep();
        Step previousStepLocally = stepsDataSource.getStepLocally(currentStep - 1);
        if (previousStepLocally != null && !previousStepLocally.isEmpty() && !previousStepLocally.hasNext()) {
            return Single.error(new NoStepException());
        }

        Step nextStep = stepsDataSource.getStepLocally(currentStep);
        if (nextStep == null || nextStep.isEmpty()) {
            int stepId = stepsDataSource.getStepId(currentStep - 1);
            return stepsDataSource.getStepRemotely(stepId, draftDataSource.getCategoryIdFromDraft());
        } else {
            return Single.just(nextStep);
        }
    }

    boolean isCurrentStepAnInitialStep() {
        return draftDataSource.getCurrentStep() == 0;
    }

    /**
     * The draft is cleared before initSteps runs, so initSteps restores from the cleared draft
     * rather than the old one.
     */
    void rollbackToFirstStep() {
        clear();
        initSteps();
    }

    /**
     * Persists the in-memory step list into the draft so a later initSteps can restore it.
     */
    void saveSteps() {
        draftDataSource.saveStepsList(stepsDataSource.getLocalStepsList());
    }

    void incrementCurrentStepNumber() {
        draftDataSource.incrementCurrentStep();
    }

    void decreaseCurrentStepNumber() {
        draftDataSource.decreaseCurrentStep();
    }

    /**
     * A negative index is a guard against having no current step. The map comes from
     * Step.getValues, so keyed fields arrive grouped into one nested map per property name, and
     * each top-level entry is saved separately.
     */
    void saveDraftFields() {
        if (draftDataSource.getCurrentStep() < 0) {
            return;
        }

        for (Map.Entry<String, Object> draftField : stepsDataSource.getStepLocally(draftDataSource.getCurrentStep()).getValues().entrySet()) {
            draftDataSource.saveToDraft(draftField.getKey(), draftField.getValue());
        }
    }

    /**
     * Uses the same negative-index guard as saveDraftFields; it clears the UI fields of the
     * current step, not draft entries.
     */
    void clearCurrentStep() {
        if (draftDataSource.getCurrentStep() < 0) {
            return;
        }

        stepsDataSource.getStepLocally(draftDataSource.getCurrentStep()).clearFields();
    }

    boolean canGoBack() {
        return draftDataSource.getCurrentStep() > 0;
    }

    /**
     * Lowers the draft index and removes the last stored step, keeping the two stores in step with
     * each other.
     */
    void goBackOneStep() {
        decreaseCurrentStepNumber();
        stepsDataSource.deleteLastStep();
    }

    /**
     * Null values return early without calling saveToDraft.
     */
    void saveDraftField(String key, Object value) {
        if (value == null) {
            return;
        }
        draftDataSource.saveToDraft(key, value);
    }

    Object getDraftField(String key, String subKey) {
        return draftDataSource.getFromDraft(key, subKey);
    }

    AdvertDetail getDraft() {
        return draftDataSource.getAdvertDraft();
    }

    void saveLocalImagesPaths(List<String> localImagesPaths) {
        draftDataSource.saveLocalImagesPaths(localImagesPaths);
    }

    List<String> getSavedImagesLocalPaths() {
        return draftDataSource.getLocalImagesPathsList();
    }

    /**
     * addAdditionalFields changes the map returned by getDraftAsMap; only after that is the
     * publishing JSON read.
     */
    Single<AdvertDetail> publish(String publishingApiUrl) {

        addAdditionalFields(draftDataSource.getDraftAsMap());
        JsonObject jsonObject = draftDataSource.getDraftAsJsonForPublishing();

        return dataSource.publish(publishingApiUrl, jsonObject);
    }

    /**
     * Three additions are made in place on the given map. Currency is added from an offline
     * category lookup when a category is present and found. An empty description is added when the
     * key is absent. A default location is added when LOCATION_ENABLED is set and no location
     * exists. A null map returns null with no changes.
     */
    private Map addAdditionalFields(Map<String, Object> draftAsMap) {
        if (draftAsMap == null) {
            return null;
        }

        if (draftAsMap.containsKey("category")) {
            Category category = categoriesAgent.getCategoryByIdOffline(draftAsMap.get("category").toString());
            if (category != null) {
                draftAsMap.put("currency", category.getCurrency());
            }
        }

        if (!draftAsMap.containsKey("description")) {
            draftAsMap.put("description", "");
        }

        if (Constants.LOCATION_ENABLED) {
            if (!draftAsMap.containsKey("location")) {
                draftAsMap.put("location", addPropertyDefaultLocation());
            }
        }
        return draftAsMap;
    }

    /**
     * Builds a JSON object of the form {"lat": x, "lon": y} from the default map-pin constants,
     * each converted with Double.valueOf.
     */
    private JsonObject addPropertyDefaultLocation() {
        JsonObject location = new JsonObject();
        location.addProperty("lat", Double.valueOf(Constants.MAP_PIN_LATITUDE_DEFAULT));
        location.addProperty("lon", Double.valueOf(Constants.MAP_PIN_LONGITUDE_DEFAULT));
        return location;
    }

    /**
     * The draft's images are copied into a new list, so changes by the caller do not touch the
     * draft map. The unchecked cast expects the stored value to be a List of strings, and a
     * missing key gives an empty list.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        if (draftDataSource.getDraftAsMap().containsKey("images")) {
            images.addAll((List<String>) draftDataSource.getDraftAsMap().get("images"));
        }
        return images;
    }

    public void clear() {
        draftDataSource.clear();
    }
}
