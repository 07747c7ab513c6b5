package com.oblera.android.rocket.features.stepbysteppostlisting;

/**
 * Exception to be thrown when there is no step.
 */
public class NoStepException extends Exception {
}
