/*
 * Two-way conversion between Gender values and their string forms.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.profile.model.Gender;

interface GenderMapper {

  String map(Gender gender);

  Gender reverseMap(String name);
}
