/*
 * Saves the user's chosen category ids to the profile and records analytics around the save.
 * execute builds a Profile that carries only preferences with those ids and sends it through
 * ProfileAgent.updateProfile. The returned Single identifies the user on subscribe and logs a
 * submitted event with the saved count on success or a failed event with the error message on
 * error. It then emits the saved ids.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UpdateUserPreferencesCategoriesUseCase {

  private final ProfileAgent profileAgent;
  private final AnalyticUtils analyticUtils;

  @Inject
  public UpdateUserPreferencesCategoriesUseCase(ProfileAgent profileAgent, AnalyticUtils analyticUtils) {
    this.profileAgent = profileAgent;
    this.analyticUtils = analyticUtils;
  }

  Single<List<String>> execute(List<String> selectedCategories) {
    final Profile.Builder profileBuilder = new Profile.Builder();
    profileBuilder.setPreferences(
      new UserPreferences.Builder().setCategories(selectedCategories).build());

    // Nothing runs until subscription, identifyUser included. The count and the emitted list come
    // from the profile the agent returns, not from selectedCategories, so three chosen ids
    // returned as two would report 2.
    return profileAgent.updateProfile(profileBuilder.build())
      .doOnSubscribe(disposable -> analyticUtils.identifyUser())
      .doOnSuccess(profile -> trackUserPreferenceSubmitted(profile.getPreferences().getCategoryIds().size()))
      .doOnError(e -> trackUserPreferenceUpdateFailed(e))
      .map(profile -> profile.getPreferences().getCategoryIds());
  }

  /**
   * The reason property is the throwable's message, which may be null.
   */
  private void trackUserPreferenceUpdateFailed(Throwable e) {
    Map<String, Object> properties = new LinkedHashMap<>();
    properties.put("reason", e.getMessage());
    analyticUtils.sendEvent("Relevance preferences save failed", null, properties);
  }

  private void trackUserPreferenceSubmitted(int numberOfCategoriesSelected) {
    Map<String, Object> properties = new LinkedHashMap<>();
    properties.put("numberOfPrefences", numberOfCategoriesSelected);
    analyticUtils.sendEvent("Relevance preferences submitted", null, properties);

  }
}
