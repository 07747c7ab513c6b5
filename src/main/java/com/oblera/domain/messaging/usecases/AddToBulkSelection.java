/*
 * Use case that passes one conversation to the injected bulk-selection data source and keeps no
 * state of its own.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.BulkSelectionDataSource;
import com.oblera.domain.messaging.DisplayConversation;

public class AddToBulkSelection {

    private final BulkSelectionDataSource bulkSelectionDataSource;

    public AddToBulkSelection(BulkSelectionDataSource bulkSelectionDataSource) {
        this.bulkSelectionDataSource = bulkSelectionDataSource;
    }

    /**
     * No check is made here, so duplicates or nulls reach addConversation unchanged.
     */
    public void execute(@NonNull DisplayConversation conversationUi) {
        bulkSelectionDataSource.addConversation(conversationUi);
    }
}
