/*
 * Creates a new UiElapsedTimeDisplay for the given Context on every call and returns it as a
 * MessagingElapsedTimeDisplay.
 */
package com.oblera.domain.messaging.ui.factory;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.utils.UiElapsedTimeDisplay;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;

public class UiElapsedTimeDisplayFactory {

    public MessagingElapsedTimeDisplay create(@NonNull Context context) {
        return new UiElapsedTimeDisplay(context);
    }
}
