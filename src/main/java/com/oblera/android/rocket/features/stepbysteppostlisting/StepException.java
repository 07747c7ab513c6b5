/*
 * A checked exception for step-flow errors, with or without a message.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

public class StepException extends Exception {

    public StepException() {
    }

    public StepException(String message) {
        super(message);
    }
}
