/*
 * Maps Gender values to localized strings from resources, and fixed lowercase keys back to Gender.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import android.content.Context;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.profile.model.Gender;

public class ResourcesGenderMapper implements GenderMapper {

  private static final String MALE = "male";
  private static final String FEMALE = "female";
  private static final String OTHER = "other";
  private static final String WITHHELD = "withheld";
  private Context context;

  ResourcesGenderMapper(Context context) {
    this.context = context;
  }

  public String map(Gender gender) {
    // Undisclosed falls out of the switch to the empty string; a null gender throws
    // NullPointerException at the switch.
    switch (gender) {
      case male:
        return context.getString(R.string.male);
      case female:
        return context.getString(R.string.female);
      case other:
        return context.getString(R.string.other);
      case withheld:
        return context.getString(R.string.prefer_not_to_say);
      case undisclosed:
    }
    return "";
  }

  public Gender reverseMap(String string) {
    // Expects fixed keys such as "male", not the localized text that map returns, so the two
    // methods are not inverses. Unknown keys give undisclosed, and null throws
    // NullPointerException.
    switch (string) {
      case MALE:
        return Gender.male;
      case FEMALE:
        return Gender.female;
      case OTHER:
        return Gender.other;
      case WITHHELD:
        return Gender.withheld;
      default:
        return Gender.undisclosed;
    }
  }
}
