/*
 * ArrayList of IntegrationAction under its own type name, with an empty constructor and one that
 * copies a collection.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class IntegrationActionList extends ArrayList<IntegrationAction> {
    public IntegrationActionList() {
    }

    public IntegrationActionList(@NonNull Collection<? extends IntegrationAction> collection) {
        super(collection);
    }
}
