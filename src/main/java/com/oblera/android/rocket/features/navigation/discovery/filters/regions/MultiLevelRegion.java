/*
 * Wraps a Region as one row of the multi-level list. A region with no parent region counts as top
 * level and acts as its own parent. Name, parent id and the sub-region check all read that parent,
 * so a child row shows and behaves as its parent's entry, while a mutable flag holds the radio
 * state.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItem;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.ListUtils;

class MultiLevelRegion implements MultiLevelItem {
  private final Region region;
  private boolean isSelected;

  MultiLevelRegion(Region region) {
    this.region = region;
  }

  String getRegionName() {
    Region parentRegion = isParentLevelRegion() ? region : region.getParentRegion();
    return parentRegion.getName();
  }

  String getSubRegionName() {
    // Returns the child's own name only when it has a parent whose id differs from its own;
    // otherwise it returns an empty string.
    boolean isRegionWithParentId = !isParentLevelRegion() && !getParentId().equals(getRegionId());
    return isRegionWithParentId ? region.getName() : "";
  }

  public Region getRegion() {
    return region;
  }

  Region getParentRegion() {
    return isParentLevelRegion() ? region : region.getParentRegion();
  }

  public String getRegionId() {
    return region.getId();
  }

  String getParentId() {
    Region parentRegion = isParentLevelRegion() ? region : region.getParentRegion();
    return parentRegion.getId();
  }

  boolean hasSubRegions() {
    // Checks the parent's sub-regions, so a wrapped child of a parent that has sub-regions also
    // reports true.
    return !ListUtils.isListNullOrEmpty(getParentRegion().getSubRegions());
  }

  private boolean isParentLevelRegion() {
      return region.getParentRegion() == null;
  }

  @Override public boolean isSelected() {
    return isSelected;
  }

  @Override public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }
}
