package com.oblera.login.internal.tracking;

/**
 * Access to the tracking state for the flow API; the state is the one {@link Tracker} uses.
 */
public final class Tracker2 {

    private static final Tracker2 INSTANCE = new Tracker2();

    private Tracker2() {
    }

    public static Tracker2 getInstance() {
        return INSTANCE;
    }

    public Tracker.State getState() {
        return Tracker.getInstance().getState();
    }
}
