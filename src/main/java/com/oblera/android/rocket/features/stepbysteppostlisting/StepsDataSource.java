/*
 * Keeps the steps fetched so far in a list indexed by step position, and fetches further steps
 * from a GraphQL endpoint through a Retrofit API. getStepRemotely builds a query asking for the
 * step after a given step id, sends the category as accumulated data, and appends the returned
 * step to the list. A missing, empty or error response becomes an exception. getStepId and
 * getStepLocally map a position to a stored step and give -1 or an empty step when it is out of
 * range.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.features.stepbysteppostlisting.model.StepData;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.graphqlutils.GraphQLError;
import com.oblera.android.rocket.graphqlutils.GraphQLHelper;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.houston.HoustonValues;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

class StepsDataSource {

  /**
   * Position i holds the i-th step fetched; it grows in getStepRemotely and shrinks in
   * deleteLastStep.
   */
  private List<Step> steps = new ArrayList<>();
  private StepByStepPostListingApi postListingApi;
  private HoustonValues houstonValues;
  private final StepByStepPostListingEventTracker tracker;

  @Inject StepsDataSource(@NonNull Retrofit retrofit, HoustonValues houstonValues,
      StepByStepPostListingEventTracker tracker) {
    this.houstonValues = houstonValues;
    this.tracker = tracker;
    this.postListingApi = retrofit.create(StepByStepPostListingApi.class);
  }

  /**
   * The caller's list is stored as is, so later additions change that list too; starting from an
   * empty list reports a new session.
   */
  void initSteps(List<Step> steps) {
    this.steps = steps;
    if(this.steps.isEmpty() && tracker != null) {
      tracker.sessionIdCreated();
    }
  }

  List<Step> getLocalStepsList() {
    return steps;
  }

  /**
   * Maps a position to the server step id: -1 gives -1, and a position past the end yields an
   * empty step, which also gives -1.
   */
  int getStepId(int currentStep) {

    if (currentStep < 0) {
      return -1;
    }

    Step currentStepObject = getStepLocally(currentStep);
    if (currentStepObject.isEmpty()) {
      return -1;
    } else {
      return currentStepObject.getId();
    }
  }

  /**
   * The step is appended only after a successful, non-empty parse; errors and empty steps reach
   * the subscriber as exceptions and leave the list unchanged.
   */
  Single<Step> getStepRemotely(int stepId, @Nullable String categoryId) {
    JsonObject stepRequest = getStepRequestAsJson(stepId, categoryId);

    return postListingApi.singleStepGraphQLQuery(houstonValues.getPostListingUrl(), stepRequest)
        .map(Response::body)
        .map(graphQLResponse -> {
          Step step = parseResponse(graphQLResponse);
          if (step == null || step.isEmpty()) {
            throw new EmptyStepException();
          }
          steps.add(step);
          return step;
        });
  }

  void deleteLastStep() {
    if (!steps.isEmpty()) {
      steps.remove(steps.size() - 1);
    }
  }

  /**
   * Only the first GraphQL error's message is kept when the response reports errors.
   */
  private Step parseResponse(GraphQLResponse<StepData> response) throws StepException {
    if (response.getErrors() != null) {
      GraphQLError error = response.getErrors().get(0);
      Timber.w("Error while retrieving the step  %s", error.getMessage());
      throw new StepException(error.getMessage());
    }

    if (response.getData().getNextStep() == null) {
      throw new StepException();
    }

    return response.getData().getNextStep();
  }

  /**
   * For example, with two stored steps, index 1 returns the second one, while index 2 or -1
   * returns a new empty step.
   */
  Step getStepLocally(int stepId) {

    if (steps.size() > stepId && stepId >= 0) {
      return steps.get(stepId);
    } else {
      return createEmptyStep();
    }
  }

  /**
   * Builds the GraphQL request for the step following the given one.
   *
   * @param stepId id of the current step, or -1 to request the first step
   * @param categoryId category sent in the accumulated data when not empty
   * @return JsonObject with the query and its variables.
   */
  private JsonObject getStepRequestAsJson(int stepId, @Nullable String categoryId) {
    // When stepId is -1, both the $stepId variable and the current argument are left out, so the
    // server returns the first step; when stepId is 5, both are added and variables hold stepId 5
    // beside accdata.
    String stepCallAdditionalVar = ", $stepId: Int ";
    String stepCallAdditionalVarOnStep = "current: $stepId, ";
    String stringRequest = "query ($accdata: AccumulatedData!"
        + (stepId == -1 ? "" : stepCallAdditionalVar)
        + "){ nextStep(platform: Android, "
        + (stepId == -1 ? "" : stepCallAdditionalVarOnStep)
        + " accumulatedData: $accdata) { id name stepIdentifier fields { title adProperty "
        + "adPropertyKey entryType placeholder values {name value parentValue}"
        + " validation {validationRule maxLength errorMessage} trackingInfo {fieldName}"
        + " id parentId maxLength accDataKey optional} pageInfo { hasNext canProgress } }}";

    Timber.i("string request: %s", stringRequest);

    JsonObject variablesJson = new JsonObject();

    if (stepId != -1) {
      variablesJson.addProperty("stepId", stepId);
    }

    variablesJson.add("accdata", formatAccumulatedData(categoryId));
    return GraphQLHelper.createGraphQLRequest(stringRequest, variablesJson);
  }

  /**
   * A null or empty category gives an empty accumulated-data object.
   */
  private JsonObject formatAccumulatedData(@Nullable String category) {
    JsonObject accumulatedData = new JsonObject();
    if (!TextUtils.isEmpty(category)) {
      accumulatedData.addProperty("categoryId", category);
    }
    return accumulatedData;
  }

  private Step createEmptyStep() {
    return new Step(new ArrayList<>());
  }
}
