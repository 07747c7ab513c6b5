/*
 * Keeps real-time status in memory in two layers. A static map holds each item's last "connected"
 * or "disconnected" value. A volatile map holds per-item, per-user entries that carry an expiry.
 * getCurrentStatus checks a connection-wide "reconnecting" flag first, then a still-valid per-user
 * entry, then the static value, and finally falls back to "unknown". Expired typing entries are
 * removed only when a read finds them.
 */
package com.oblera.domain.messaging.repositories.source.rtm;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MemCacheRtmStatusDataSource implements RtmStatusInternalDataSource {

    /**
     * Added to the TimeProvider time when a volatile entry is stored, but only "typing" entries
     * are ever checked against it.
     */
    public static final int TTL_TYPING = 15000;

    private @NonNull final Map<String, String> internalStaticMapStatus;
    private @NonNull final Map<String, Map<String, RealTimeStatusWithTTL>> internalVolatileMapStatus;
    private @NonNull final TimeProvider timeProvider;
    /**
     * Starts as null and is set only to "reconnecting" or "connected". While it equals
     * "reconnecting" in any letter case, every item and user gets that answer.
     */
    private String internalStatus;

    public MemCacheRtmStatusDataSource() {
        internalStaticMapStatus = new HashMap<>();
        internalVolatileMapStatus = new HashMap<>();
        timeProvider = new SystemTimeProvider();
    }

    public MemCacheRtmStatusDataSource(@NonNull TimeProvider timeProvider) {
        internalStaticMapStatus = new HashMap<>();
        internalVolatileMapStatus = new HashMap<>();
        this.timeProvider = timeProvider;
    }

    @Override public Observable<String> getStatus(String itemId, String userId) {
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(getCurrentStatus(itemId, userId));
                emitter.onComplete();
            }
        });
    }

    /**
     * Example, with internalStatus "connected": a typing entry for user u on item i stored at time
     * 1000 is returned while the clock reads below 16000. After that the entry is removed, and i's
     * static status or "unknown" is returned.
     */
    @Override public String getCurrentStatus(String itemId, String userId) {
        if ("reconnecting".equalsIgnoreCase(internalStatus)) {
            return internalStatus;
        }
        if (hasCurrentStatus(itemId, userId)) {
            return internalVolatileMapStatus.get(itemId).get(userId).getStatus();
        }
        return getStaticStatus(itemId);
    }

    @Override
    public void populateStatus(String itemId, String userId, String status) {
        // "connected" updates both maps. "typing" goes only into the per-user map, so it never
        // changes the static fallback. Any other status is ignored.
        if ("connected".equalsIgnoreCase(status)) {
            internalPopulateStaticStatus(itemId, status);
            internalPopulateVolatileStatus(itemId, userId, status);
        } else if ("typing".equalsIgnoreCase(status)) {
            internalPopulateVolatileStatus(itemId, userId, status);
        }
    }

    private String getStaticStatus(String itemId) {
        if (internalStaticMapStatus.containsKey(itemId)) {
            return internalStaticMapStatus.get(itemId);
        }
        return "unknown";
    }

    /**
     * The second argument is used as the inner, per-user key. An entry that has expired is removed
     * here, as a side effect of the check.
     */
    private boolean hasCurrentStatus(String itemId, String conversationId) {
        boolean hasStatus = false;
        boolean doesExist = internalVolatileMapStatus.containsKey(itemId)
                && internalVolatileMapStatus.get(itemId).containsKey(conversationId);

        if (doesExist) {
            hasStatus = internalVolatileMapStatus.get(itemId).get(conversationId).isValid();
        }

        if (doesExist && !hasStatus) {
            internalVolatileMapStatus.get(itemId).remove(conversationId);
        }

        return hasStatus;
    }

    @Override public void populateStaticStatus(String itemId, String status) {
        // "disconnected" first drops every per-user entry for the item, so a pending typing status
        // cannot outlive the disconnect. "connected" only updates the static value, and other
        // values are ignored.
        if ("disconnected".equalsIgnoreCase(status)) {
            clearUserVolatileStatus(itemId);
            internalPopulateStaticStatus(itemId, status);
        } else if ("connected".equalsIgnoreCase(status)) {
            internalPopulateStaticStatus(itemId, status);
        }
    }

    private void clearUserVolatileStatus(String itemId) {
        if (internalVolatileMapStatus.containsKey(itemId)) {
            internalVolatileMapStatus.get(itemId).clear();
        }
    }

    private void internalPopulateVolatileStatus(String itemId, String userId, String status) {
        // Ids rejected by ObjectsUtils.isEmpty are dropped without any error.
        if (ObjectsUtils.isEmpty(itemId) || ObjectsUtils.isEmpty(userId)) {
            return;
        }

        Map<String, RealTimeStatusWithTTL> map;

        if (internalVolatileMapStatus.containsKey(itemId)) {
            map = internalVolatileMapStatus.get(itemId);
        } else {
            map = new HashMap<>();
            internalVolatileMapStatus.put(itemId, map);
        }

        // Replacing the entry restarts its expiry, so each new typing event extends the window by
        // another TTL_TYPING.
        map.put(userId, new RealTimeStatusWithTTL(status));
    }

    private void internalPopulateStaticStatus(String itemId, String status) {
        if (ObjectsUtils.isEmpty(itemId)) {
            return;
        }

        internalStaticMapStatus.put(itemId, status);
    }

    @Override public void populateInternalStatus(String status) {
        if ("reconnecting".equalsIgnoreCase(status)
                || "connected".equalsIgnoreCase(status)) {
            // A change of connection state wipes every per-user entry but keeps the static values.
            // Any other value leaves both the flag and the maps untouched.
            this.internalStatus = status;
            internalVolatileMapStatus.clear();
        }
    }

    /**
     * internalStatus is left as it is, so a "reconnecting" override survives a clear.
     */
    @Override public void clear() {
        internalStaticMapStatus.clear();
        internalVolatileMapStatus.clear();
    }

    private class RealTimeStatusWithTTL {
        private final String status;
        private final long expireDate;

        RealTimeStatusWithTTL(String status) {
            this.status = status;
            // The expiry is fixed here, from the outer instance's clock, when the entry is
            // created.
            expireDate = MemCacheRtmStatusDataSource.this.timeProvider.getTime() + TTL_TYPING;
        }

        // Only a typing status expires; any other status stays valid
        public boolean isValid() {
            return !"typing".equalsIgnoreCase(status)
                    || MemCacheRtmStatusDataSource.this.timeProvider.getTime() < expireDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
