package com.oblera.android.rocket.features.navigation.discovery.filters;

/**
 * Selected bounds of a numeric filter. A null bound is open.
 */
public class NumericRange {

  private Integer min;
  private Integer max;

  public NumericRange() {
  }

  public NumericRange(Integer min, Integer max) {
    this.min = min;
    this.max = max;
  }

  public Integer getMin() {
    return min;
  }

  public Integer getMax() {
    return max;
  }
}
