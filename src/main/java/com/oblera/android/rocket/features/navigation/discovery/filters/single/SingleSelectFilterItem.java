/*
 * Adapts a filter value to SingleItem. The raw value serves as the identifier used for selection
 * and saving, and the name is the text shown in the row.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

public class SingleSelectFilterItem extends SingleItem {

  private final String name;
  private final String value;

  SingleSelectFilterItem(String name, String value) {
    this.name = name;
    this.value = value;
  }

  @Override public String getIdentifier() {
    return value;
  }

  @Override public String getValue() {
    return name;
  }
}
