/*
 * Contract for indexing one user action: start it, end it, build the action, and release pending
 * work.
 */
package com.oblera.android.rocket.appindexing;

import com.google.firebase.appindexing.Action;

public interface AppIndexingAgent {
    void startRegisteringUserAction();

    void endRegisteringUserAction();

    Action makeAction();

    void reset();
}
