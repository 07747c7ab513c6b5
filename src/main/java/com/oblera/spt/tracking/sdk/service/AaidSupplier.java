/*
 * Looks up the device's advertising ID info through Google Play services for the stored Context.
 * It returns null instead of throwing when the lookup fails with an I/O error, or because Play
 * services is missing or needs repair.
 */
package com.oblera.spt.tracking.sdk.service;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.oblera.shared.events.util.Supplier;

import java.io.IOException;

public class AaidSupplier implements Supplier<AdvertisingIdClient.Info> {

    private Context context;

    public AaidSupplier(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public AdvertisingIdClient.Info get() {
        AdvertisingIdClient.Info info = null;
        try {
            // This call blocks while it talks to Play services, and the library rejects calls made
            // on the main thread. That exception is not among those caught here, so get() must run
            // off the main thread.
            info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
        } catch (IOException e) {
            // Error connecting to Google Play services.
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available.
        } catch (GooglePlayServicesRepairableException e) {
            // Recoverable error connecting to Google Play services.
        }
        // Null means one of the three caught failures happened. PersistenceIdentityProvider treats
        // null as having no advertising ID.
        return info;
    }
}
