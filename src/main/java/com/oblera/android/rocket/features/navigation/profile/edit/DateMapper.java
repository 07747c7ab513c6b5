/*
 * Converts between LocalDate and text. It formats dates as day/month/year for display or
 * year-month-day for the API, and builds dates from separate day, month and year numbers, from a
 * string with a caller-given pattern, or from epoch milliseconds in the device time zone.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

public class DateMapper {

    public static final String HUMAN_DATE_FORMAT = "dd/MM/yyyy";
    public static final String API_DATE_FORMAT = "yyyy-MM-dd";

    public String mapToHumanReadableDate(LocalDate localDateTime) {
        DateTimeFormatter dateTimeFormatter =
                DateTimeFormatter.ofPattern(HUMAN_DATE_FORMAT).withLocale(Locale.getDefault());
        return dateTimeFormatter.format(localDateTime);
    }

    public String mapToApIFormat(LocalDate localDate) {
        DateTimeFormatter dateTimeFormatter =
                DateTimeFormatter.ofPattern(API_DATE_FORMAT).withLocale(Locale.getDefault());
        return dateTimeFormatter.format(localDate);
    }

    /**
     * Arguments come in day, month, year order but LocalDate.of takes the year first; month runs 1
     * to 12, so (5, 3, 1990) gives 1990-03-05, while (31, 4, 2000) throws DateTimeException.
     */
    public LocalDate getDateTime(int dayOfMonth, int month, int year) {
        return LocalDate.of(year, month, dayOfMonth);
    }

    /**
     * Throws DateTimeParseException when the text does not match the pattern, and LocalDate.from
     * throws if the pattern lacks a year, month or day.
     */
    public LocalDate getDateTime(String date, String format) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        TemporalAccessor temporalAccessor = formatter.parse(date);
        return LocalDate.from(temporalAccessor);
    }

    /**
     * The calendar day depends on the device zone: 0 ms is 1970-01-01 in UTC but 1969-12-31 in any
     * zone behind UTC.
     */
    public LocalDate getDateTime(long millisSinceEpoch) {
        Instant instant = Instant.ofEpochMilli(millisSinceEpoch);
        ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
        return zonedDateTime.toLocalDate();
    }
}
