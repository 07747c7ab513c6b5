package com.oblera.android.rocket.features.stepbysteppostlisting;

/**
 * Exception to be thrown when a step is empty.
 */

public class EmptyStepException extends Exception {
}
