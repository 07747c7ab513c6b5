/*
 * Keeps a list of IntegrationListener callbacks and notifies them in registration order when
 * execute is called.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class IntegrationListenerManager {

    public static IntegrationListenerManager create(){
        return new AutoValue_IntegrationListenerManager(new ArrayList<>());
    }

    abstract @NonNull List<IntegrationListener> integrationListenerList();

    /**
     * Duplicates are kept, so a listener added twice is notified twice, and remove drops only its
     * first occurrence.
     */
    public void add(@NonNull IntegrationListener integrationListener) {
        this.integrationListenerList().add(integrationListener);
    }

    public void remove(@NonNull IntegrationListener integrationListener) {
        integrationListenerList().remove(integrationListener);
    }

    /**
     * Iterates the live list, so adding or removing listeners from inside a callback throws
     * ConcurrentModificationException.
     */
    public void execute() {
        for (IntegrationListenerManager.IntegrationListener listener : integrationListenerList()) {
            listener.onIntegrationFinished();
        }
    }

    public interface IntegrationListener {
        void onIntegrationFinished();
    }
}
