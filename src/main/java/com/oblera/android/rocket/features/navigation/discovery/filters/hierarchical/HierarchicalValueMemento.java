/*
 * Snapshot of one parent value that no method changes after construction; its package-private
 * constructor means code outside this package gets one from HierarchicalValueOriginator.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical;

public class HierarchicalValueMemento {

    private String parentValue;

    HierarchicalValueMemento(String parentValue) {
        this.parentValue = parentValue;
    }

    public String getParentValue() {
        return parentValue;
    }
}
