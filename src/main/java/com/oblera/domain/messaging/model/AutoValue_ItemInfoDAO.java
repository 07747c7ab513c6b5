/*
 * Immutable holder for three nullable item strings: type, id and site item id. Equality, hashing
 * and the text form each use all three. It can equal any ItemInfoDAO, because equals reads the
 * other object only through its accessors.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

final class AutoValue_ItemInfoDAO extends ItemInfoDAO {

  private final String itemType;

  private final String itemId;

  private final String siteItemId;

  /**
   * Parameters arrive as itemId, itemType, siteItemId, which differs from the field order, so
   * callers must pass the id first.
   */
  AutoValue_ItemInfoDAO(
      @Nullable String itemId,
      @Nullable String itemType,
      @Nullable String siteItemId) {
    this.itemType = itemType;
    this.itemId = itemId;
    this.siteItemId = siteItemId;
  }

  @Nullable
  @Override
  public String itemType() {
    return itemType;
  }

  @Nullable
  @Override
  public String itemId() {
    return itemId;
  }

  @Nullable
  @Override
  public String siteItemId() {
    return siteItemId;
  }

  @Override
  public String toString() {
    return "ItemInfoDAO{"
        + "itemType=" + itemType + ", "
        + "itemId=" + itemId + ", "
        + "siteItemId=" + siteItemId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemInfoDAO) {
      ItemInfoDAO that = (ItemInfoDAO) o;
      // Each pair matches when both sides are null or equal by String.equals, and all three pairs
      // must match.
      return ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
           && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
           && ((this.siteItemId == null) ? (that.siteItemId() == null) : this.siteItemId.equals(that.siteItemId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in turn multiplies by 1000003 and XORs in that field's
    // hash. A null field adds 0, and the products wrap on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= (itemType == null) ? 0 : this.itemType.hashCode();
    h *= 1000003;
    h ^= (itemId == null) ? 0 : this.itemId.hashCode();
    h *= 1000003;
    h ^= (siteItemId == null) ? 0 : this.siteItemId.hashCode();
    return h;
  }

}
