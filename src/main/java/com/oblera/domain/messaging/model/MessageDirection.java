package com.oblera.domain.messaging.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation used to define the different directions that can be applied to any message in a
 * conversation
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MessageDirection {
    /**
     * Kept only in source, so these strings are the values used at runtime.
     */
    String IN = "in";
    String OUT = "out";
}
