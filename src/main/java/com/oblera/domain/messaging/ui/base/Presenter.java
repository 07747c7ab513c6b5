package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Callbacks forwarded by PresenterLifeCycleBinder from the host lifecycle. update and pause can
 * run many times between one initialize and terminate.
 */
public interface Presenter {

    /**
     * Occurs in the create time, pass null by default if no savedInstanceState exists
     */
    default void initialize() {
        Presenter$$CC.initialize(this);
    }


    /**
     * Occurs in the create time, pass null by default if no savedInstanceState exists
     */
    default void initialize(@Nullable Bundle savedInstanceState) {
        Presenter$$CC.initialize(this, savedInstanceState);
    }


    /**
     * Occurs when the screen is executed, good place to add a listener to a model only if
     * is needed
     */
    void update();

    /**
     * Occurs in the pause time of a {@link android.support.v4.app.Fragment}
     */
    void pause();

    /**
     * Occurs to clean every resource.
     */
    void terminate();

    /**
     * Occurs to store the status of the presenter
     */
    default void save(Bundle save) {
        Presenter$$CC.save(this, save);
    }
}
