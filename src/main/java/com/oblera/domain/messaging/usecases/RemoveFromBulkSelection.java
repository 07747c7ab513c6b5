/*
 * Use case that removes a conversation from the bulk selection held by BulkSelectionDataSource and
 * can switch that selection off; both methods delegate directly.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.BulkSelectionDataSource;
import com.oblera.domain.messaging.DisplayConversation;

public class RemoveFromBulkSelection {

    private final BulkSelectionDataSource bulkSelectionDataSource;

    public RemoveFromBulkSelection(BulkSelectionDataSource bulkSelectionDataSource) {
        this.bulkSelectionDataSource = bulkSelectionDataSource;
    }

    public void execute(@NonNull DisplayConversation conversation) {
        bulkSelectionDataSource.deleteConversation(conversation);
    }

    /**
     * Delegates; the effect on selections that are already stored depends on the data source.
     */
    public void deactivate() { bulkSelectionDataSource.deactivate(); }

}
