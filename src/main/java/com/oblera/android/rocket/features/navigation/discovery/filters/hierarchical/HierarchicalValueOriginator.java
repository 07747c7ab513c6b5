/*
 * Holds the current parent value and converts it to and from HierarchicalValueMemento snapshots,
 * which HierarchicalValueCareTaker stores so an earlier value can be restored.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical;

public class HierarchicalValueOriginator {

    private String parentValue;

    public void set(String state) {
        this.parentValue = state;
    }

    public String getParentValue() {
        return parentValue;
    }

    public HierarchicalValueMemento saveParentValueToMemento() {
        return new HierarchicalValueMemento(parentValue);
    }

    public void restoreParentValueFromMemento(HierarchicalValueMemento memento) {
        // A null memento throws NullPointerException, while a memento holding null sets the value
        // to null.
        this.parentValue = memento.getParentValue();
    }

}
