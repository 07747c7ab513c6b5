package com.oblera.domain.messaging.notifications;

/**
 * Told whether the device was unregistered from push on logout.
 */
public interface UnregisterDeviceCallback {

    void onUnregisterFinish(boolean success);
}
