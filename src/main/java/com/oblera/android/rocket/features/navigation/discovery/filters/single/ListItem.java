package com.oblera.android.rocket.features.navigation.discovery.filters.single;

/**
 * One row of a multi-choice list: a shown name and the value stored when it is checked.
 */
public class ListItem {

  private final String name;
  private final String value;
  private boolean selected;

  public ListItem(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
