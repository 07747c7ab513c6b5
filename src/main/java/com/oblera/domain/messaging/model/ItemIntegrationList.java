/*
 * ArrayList of strings under its own type name. The second constructor copies a given collection
 * in its iteration order.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class ItemIntegrationList extends ArrayList<String> {
    public ItemIntegrationList() {
    }

    public ItemIntegrationList(@NonNull Collection<? extends String> collection) {
        super(collection);
    }
}
