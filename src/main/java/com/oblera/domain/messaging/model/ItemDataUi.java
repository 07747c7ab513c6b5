/*
 * Read-only view of an item shown in the UI: name, id, image, price and integration names, all
 * nullable. getItemType defaults to null.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import java.util.List;

public interface ItemDataUi {
    @Nullable
    default String getItemType() {
        return ItemDataUi$$CC.getItemType(this);
    }

    @Nullable
    String getItemName();

    @Nullable
    String getItemId();

    @Nullable
    String getItemImage();

    @Nullable
    String getItemPrice();

    @Nullable
    List<String> getItemIntegrationList();
}
