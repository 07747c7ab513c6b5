package com.oblera.domain.messaging.repositories.source.rtm;

import io.reactivex.Observable;

/**
 * Real time status of partners, kept per partner and per partner and item.
 */
public interface RtmStatusInternalDataSource {

    Observable<String> getStatus(String itemId, String userId);

    String getCurrentStatus(String itemId, String userId);

    void populateStatus(String itemId, String userId, String status);

    void populateStaticStatus(String itemId, String status);

    void populateInternalStatus(String status);

    void clear();
}
