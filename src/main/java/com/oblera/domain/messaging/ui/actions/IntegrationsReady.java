package com.oblera.domain.messaging.ui.actions;

/**
 * Marker the SDK hands out once integrations can be used.
 */
public class IntegrationsReady {

    public static IntegrationsReady create() {
        return new IntegrationsReady();
    }
}
