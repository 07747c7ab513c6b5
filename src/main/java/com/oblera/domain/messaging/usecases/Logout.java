package com.oblera.domain.messaging.usecases;

import com.oblera.domain.messaging.notifications.UnregisterDeviceCallback;

/**
 * Ends messaging for the given user; the callback, when given, hears about push unregistration.
 */
public interface Logout {

    void logout(String userId);

    void logout(String userId, UnregisterDeviceCallback unregisterDeviceCallback);
}
