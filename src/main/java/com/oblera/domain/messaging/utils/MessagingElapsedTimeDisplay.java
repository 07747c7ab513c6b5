package com.oblera.domain.messaging.utils;

import java.util.Date;

/**
 * Formats the time passed since a date for display.
 */
public interface MessagingElapsedTimeDisplay {

    String elapsedTimeToString(Date date);

    String elapsedTimeToHTMLString(Date date);
}
