package com.oblera.android.rocket.features.ui;

/**
 * This callback is called by the Location Primer Dialog when dismissed. The Fragment set as the
 * Dialog's target fragment should implement this interface to get the callback.
 */
public interface LocationPrimerDialogHost {

    /**
     * @param locationEnabled will be true if the user allowed the location permission, otherwise
     * false.
     */
    void onLocationPrimerDialogDismissed(boolean locationEnabled);
}
