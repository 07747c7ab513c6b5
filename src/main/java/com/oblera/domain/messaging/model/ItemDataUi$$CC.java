/*
 * Default getItemType body, which returns null for every item.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

public abstract class ItemDataUi$$CC {
    @Nullable
    public static String getItemType(ItemDataUi _this) {
        return null;
    }
}
