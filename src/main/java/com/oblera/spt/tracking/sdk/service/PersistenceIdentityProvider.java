/*
 * Builds IdentifyData from values held in Persistence plus the advertising ID, and reports whether
 * storage holds enough to count as identified. get() fills only environmentId, jwe and userId from
 * persistence, and deviceId and adId from the advertising ID; every other field stays null.
 */
package com.oblera.spt.tracking.sdk.service;

import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.oblera.shared.events.util.Supplier;
import com.oblera.spt.tracking.sdk.configuration.Persistence;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyData;

public class PersistenceIdentityProvider implements Supplier<IdentifyData> {
    private static final String TAG = PersistenceIdentityProvider.class.getSimpleName();

    private Persistence persistence;
    private Supplier<AdvertisingIdClient.Info> aaidSupplier;

    public PersistenceIdentityProvider(Persistence persistence, Supplier<AdvertisingIdClient.Info> aaidSupplier) {
        this.persistence = persistence;
        this.aaidSupplier = aaidSupplier;
    }

    @Override
    public IdentifyData get() {
        IdentifyData identifyData = new IdentifyData();
        identifyData.environmentId = persistence.readEnvironmentId();
        identifyData.jwe = persistence.readJweToken();
        identifyData.userId = persistence.readUserId();

        // With AaidSupplier this call blocks on Play services and returns null on failure.
        AdvertisingIdClient.Info aaidInfo = aaidSupplier.get();
        // The advertising ID is used only when the info was obtained and limit-ad-tracking is off;
        // otherwise deviceId and adId stay null. When it is used, both fields get the same value.
        if (aaidInfo != null && !aaidInfo.isLimitAdTrackingEnabled()) {
            identifyData.deviceId = aaidInfo.getId();
            identifyData.adId = aaidInfo.getId();
        }

        return identifyData;
    }

    public boolean isIdentified() {
        String readEnvironmentId = persistence.readEnvironmentId();
        String readJweToken = persistence.readJweToken();
        // True when the environment id or the JWE token, or both, is non-empty. For example, a
        // null environment id with a non-empty token gives true, while both null or empty gives
        // false.
        boolean result = !(TextUtils.isEmpty(readEnvironmentId) && TextUtils.isEmpty(readJweToken));
        SPTLogContainer.logger.d(TAG, "identified=" + result + "(jweTokenSet=" + !TextUtils.isEmpty(readJweToken) + ", environmentId=" + readEnvironmentId);
        return result;
    }
}
