/*
 * Reads and sets the bulk selection's active state by delegating to the data source. activate
 * switches it on, and this class offers no way to switch it off.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.BulkSelectionDataSource;

public class IsActiveBulkSelection {

    @NonNull
    private final BulkSelectionDataSource bulkSelectionDataSource;

    public IsActiveBulkSelection(@NonNull BulkSelectionDataSource bulkSelectionDataSource) {
        this.bulkSelectionDataSource = bulkSelectionDataSource;
    }

    public boolean execute() {
        return bulkSelectionDataSource.isActive();
    }

    public void activate() {
        bulkSelectionDataSource.activate();
    }
}
