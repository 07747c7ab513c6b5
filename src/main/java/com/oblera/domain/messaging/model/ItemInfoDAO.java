/*
 * Immutable AutoValue record of an item's id, type and site item id, all nullable.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ItemInfoDAO {

    @Nullable
    public abstract String itemId();

    @Nullable
    public abstract String itemType();

    @Nullable
    public abstract String siteItemId();

    /**
     * Parameters come type first, but the generated constructor follows declaration order, so id
     * is passed first.
     */
    public static ItemInfoDAO create(String itemType,
                                     String itemId,
                                     String siteItemId) {
        return new AutoValue_ItemInfoDAO(itemId, itemType, siteItemId);
    }
}
