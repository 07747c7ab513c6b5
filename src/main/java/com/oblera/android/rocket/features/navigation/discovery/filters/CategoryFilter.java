/*
 * Describes one filter attached to a category, together with what the user has chosen for it: a
 * numeric range, a single value or several values, depending on its attribute type. Instances come
 * only from the nested Builder, whose fields are copied once at build time. Afterwards the id,
 * type, name and parent stay fixed, while the ad field, the value list and the selections can
 * still be changed through setters. toString turns the filter into short text built from its name
 * and type.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.rest.model.ads.AttributeType;
import com.oblera.android.rocket.utils.analytics.AnalyticHelper;

import java.util.List;

public class CategoryFilter {

  private String filterId;
  private AttributeType type;
  private String name;
  private String adField;
  /**
   * Held by reference, not copied, so later changes to the list passed to the builder or the
   * setter show up here.
   */
  private List<Value> values;
  private NumericRange selectedRange;
  private String selectedValue;
  private List<String> selectedValues;
  /**
   * Id of the filter this one sits under; fixed at build time because there is no setter.
   */
  private String parentId;

  private CategoryFilter(Builder builder) {
    filterId = builder.filterId;
    type = builder.type;
    name = builder.name;
    adField = builder.adField;
    values = builder.values;
    selectedRange = builder.selectedRange;
    selectedValue = builder.selectedValue;
    selectedValues = builder.selectedValues;
    parentId = builder.parentId;
  }

  public String getFilterId() {
    return filterId;
  }

  public AttributeType getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public String getAdField() {
    return adField;
  }

  public void setAdField(final String adField) {
    this.adField = adField;
  }

  public List<Value> getValues() {
    return values;
  }

  public void setValues(final List<Value> values) {
    this.values = values;
  }

  public NumericRange getSelectedRange() {
    return selectedRange;
  }

  public void setSelectedRange(final NumericRange selectedRange) {
    this.selectedRange = selectedRange;
  }

  public String getSelectedValue() {
    return selectedValue;
  }

  public void setSelectedValue(final String selectedValue) {
    this.selectedValue = selectedValue;
  }

  public List<String> getSelectedValues() {
    return selectedValues;
  }

  public void setSelectedValues(final List<String> selectedValues) {
    this.selectedValues = selectedValues;
  }

  public String getParentId() {
    return parentId;
  }

  @Override public String toString() {
    // A null type makes this switch throw NullPointerException, so the builder needs
    // setAttributeType. List filters describe all their values through AnalyticHelper, and numeric
    // ones describe their selected range. Any other type prints the name and the single value,
    // e.g. name Color with value Red gives "Color: Red".
    switch (type) {
      case List:
        return AnalyticHelper.valueListToString(name, values);
      case Numeric:
        return AnalyticHelper.numericToString(name, selectedRange);
      default:
        return name + ": " + selectedValue;
    }
  }

  public static class Builder {
    private String filterId;
    private AttributeType type;
    private String name;
    private String adField;
    private List<Value> values;
    private NumericRange selectedRange;
    private String selectedValue;
    private List<String> selectedValues;
    private String parentId;

    /**
     * Private so that create is the only way to get a builder; each setter returns the same
     * builder so calls can be chained.
     */
    private Builder() {

    }

    public static Builder create() {
      return new Builder();
    }

    public Builder setFilterId(String filterId) {
      this.filterId = filterId;
      return this;
    }

    public Builder setAttributeType(AttributeType type) {
      this.type = type;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setAdField(String adField) {
      this.adField = adField;
      return this;
    }

    public Builder setValues(List<Value> values) {
      this.values = values;
      return this;
    }

    public Builder setSelectedRange(NumericRange selectedRange) {
      this.selectedRange = selectedRange;
      return this;
    }

    public Builder setSelectedValue(String selectedValue) {
      this.selectedValue = selectedValue;
      return this;
    }

    public Builder setSelectedValues(List<String> selectedValues) {
      this.selectedValues = selectedValues;
      return this;
    }

    public Builder setParentId(String parentId) {
      this.parentId = parentId;
      return this;
    }

    public CategoryFilter build() {
      return new CategoryFilter(this);
    }
  }
}
