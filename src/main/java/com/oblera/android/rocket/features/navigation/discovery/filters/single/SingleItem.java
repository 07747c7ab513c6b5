package com.oblera.android.rocket.features.navigation.discovery.filters.single;

/**
 * One row of a single-choice list: an identifier that is stored as the selection and a value
 * that is shown.
 */
public abstract class SingleItem {

  private boolean selected;

  public abstract String getIdentifier();

  public abstract String getValue();

  public boolean identifierEqualsTo(String identifier) {
    return getIdentifier() != null && getIdentifier().equals(identifier);
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
