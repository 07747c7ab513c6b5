/*
 * Reports how many items the bulk selection data source holds, and whether it holds none, by
 * passing each query straight to that source.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.BulkSelectionDataSource;

public class GetSizeOfBulkSelection {

    @NonNull
    private final BulkSelectionDataSource bulkSelectionDataSource;

    public GetSizeOfBulkSelection(@NonNull BulkSelectionDataSource bulkSelectionDataSource) {
        this.bulkSelectionDataSource = bulkSelectionDataSource;
    }

    /**
     * Reads the source at each call; no count is cached here.
     */
    public int execute() {
        return bulkSelectionDataSource.size();
    }

    public boolean isEmpty() {
        return bulkSelectionDataSource.isEmpty();
    }
}
