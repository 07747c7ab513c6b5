/*
 * Turns FieldDefinitions into concrete Field views for a fragment, choosing the class by the
 * definition's type string. On construction it injects a tracker, the draft advert and
 * HoustonValues through a new tracking component. build() first reports the field as displayed
 * when the definition has tracking info, then creates the matching field. Only some field types
 * receive the tracker. Unknown types fall back to a multi-line text field.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.support.v4.app.Fragment;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.DaggerTrackingComponent;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import javax.inject.Inject;

public class FieldBuilder {

  private Fragment fragment;

  @Inject StepByStepPostListingEventTracker tracker;
  @Inject AdvertDetail draft;
  @Inject HoustonValues houstonValues;

  public FieldBuilder(Fragment fragment) {
    this.fragment = fragment;
    injectComponents();
  }

  private void injectComponents() {
    // The fragment must be attached, because getActivity() returns null otherwise and this call
    // would throw a NullPointerException.
    DaggerTrackingComponent.builder()
        .rocketComponent(((RocketApplication) fragment.getActivity().getApplicationContext())
            .getComponent())
        .build().inject(this);
  }

  public Field build(FieldDefinition fieldDefinition) {
    sendAnalyticsEvent(fieldDefinition);

    // A null type throws a NullPointerException, since a switch on a String calls hashCode.
    switch (fieldDefinition.getType()) {
      case "Map":
        return new MapPickerField(fragment.getContext(), fieldDefinition, fragment);
      case "List":
        return new ListField(fragment.getContext(), fieldDefinition);
      case "HierarchicalList":
        return new HierarchicalListField(fragment.getContext(), fieldDefinition);
      case "Numeric":
        return new NumericField(fragment.getContext(), fieldDefinition, tracker);
      case "ImageUpload":
        return new ImageField(fragment.getContext(), fieldDefinition, fragment);
      case "Categories":
        return new CategoryPickerField(fragment.getContext(), fieldDefinition, fragment, tracker);
      case "Price":
        return new PriceField(fragment.getContext(), fieldDefinition, tracker);
      case "SingleLine":
        return new SingleLineEditTextField(fragment.getContext(), fieldDefinition, tracker);
      case "FreeAdsLimitReached":
        // This event is sent in addition to fieldDisplayed and before the field is created.
        tracker.freeAdsLimitReachedScreenViewed(draft);
        return new FreeAdsLimitReachedField(fragment.getContext(), fieldDefinition,
            houstonValues.getUpgradeAccountUrl(), tracker, draft);
      case "Text":
      // "Text" and any unrecognised type both produce an EditTextField.
      default:
        return new EditTextField(fragment.getContext(), fieldDefinition, tracker);
    }
  }

  private void sendAnalyticsEvent(FieldDefinition fieldDefinition) {
    // Definitions without tracking info send no displayed event.
    if (fieldDefinition.getTrackingInfo() != null) {
      tracker.fieldDisplayed(fieldDefinition.getTrackingInfo().getFieldName(), draft);
    }
  }
}
