/*
 * Keeps at most two saved parent-value mementos in a sliding window, so that index 0 holds the one
 * saved before the latest.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical;

import java.util.ArrayList;
import java.util.List;

public class HierarchicalValueCareTaker {

    private List<HierarchicalValueMemento> hierarchicalValueMementoList = new ArrayList<>();

    public void setMementoParentValue(HierarchicalValueMemento hierarchicalValueMemento) {
        // The first two saves append; each later save moves index 1 into 0 and puts the new
        // memento at 1, so saves A, B, C leave [B, C].
        if (hierarchicalValueMementoList.isEmpty() || hierarchicalValueMementoList.size() <= 1) {
            hierarchicalValueMementoList.add(hierarchicalValueMemento);
        } else {
            hierarchicalValueMementoList.set(0, hierarchicalValueMementoList.get(1));
            hierarchicalValueMementoList.set(1, hierarchicalValueMemento);
        }
    }

    public HierarchicalValueMemento getPreviousMementoParentValue() {
        // Throws IndexOutOfBoundsException before any save; after a single save it returns that
        // same memento.
        return hierarchicalValueMementoList.get(0);
    }
}
