// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (play-services-places is not served
// here): the callers pass none.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
  private AutocompleteFilter() {
  }
}
