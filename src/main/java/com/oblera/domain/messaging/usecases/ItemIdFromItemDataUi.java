/*
 * Contract for deriving the lookup key of an ad row returned by the provider.
 */
package com.oblera.domain.messaging.usecases;

import com.oblera.domain.messaging.model.ItemDataUi;

public interface ItemIdFromItemDataUi {
    String itemId(ItemDataUi itemDataUi);
}
