/*
 * Parses timestamps in a date-time pattern with a numeric zone offset into Date, returning null
 * for empty input or text that does not match.
 */
package com.oblera.domain.messaging.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateFormatUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static Date getDate(String date) {
        Date result = null;
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // callers; it uses the default locale.
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        if (ObjectsUtils.isNotEmpty(date)) {
            try {
                result = dateFormat.parse(date);
            } catch (ParseException e) {
                Timber.e(e, "Error parsing message date");
            }
        }
        return result;
    }
}
