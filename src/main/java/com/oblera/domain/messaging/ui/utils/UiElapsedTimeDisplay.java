/*
 * Formats message timestamps relative to the current day. The HTML variant puts a localized today
 * or yesterday label in bold, followed by the time; older dates get a bold month and day instead.
 * The plain variant shows the time for today and the month and day otherwise. Both share a 24-hour
 * formatter and a locale short-date formatter with the year stripped out, built once per instance.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.base.time.SystemTimeProvider;
import com.oblera.domain.messaging.base.time.TimeProvider;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UiElapsedTimeDisplay implements MessagingElapsedTimeDisplay {

    public static final String HH_MM_DATE_FORMAT = "HH:mm";
    /**
     * Removes a run of year letters plus one non-word character on either side: M/d/yy becomes
     * M/d, and yy/MM/dd becomes MM/dd.
     */
    public static final String MONTH_AND_DAY_PATTERN = "\\W?[Yy]+\\W?";

    private final Context context;
    private final TimeProvider timeProvider;
    private final SimpleDateFormat hourAndMinuteFormat = new SimpleDateFormat(HH_MM_DATE_FORMAT, Locale.getDefault());
    /**
     * Built in a field initializer with the locale current at construction, so later locale
     * changes are not picked up.
     */
    private final DateFormat monthAndDayFormat = getShortDateInstanceWithoutYears(Locale.getDefault());

    public UiElapsedTimeDisplay(@NonNull Context context, @NonNull TimeProvider timeProvider) {
        this.context = context;
        this.timeProvider = timeProvider;
    }

    public UiElapsedTimeDisplay(@NonNull Context context) {
        // Falls back to the system clock when no time provider is given.
        this(context, new SystemTimeProvider());
    }

    @Override
    public String elapsedTimeToHTMLString(@NonNull Date date) {
        try {
            final String today = context.getString(R.string.mc_ui_timedisplay_today);
            final String yesterday = context.getString(R.string.mc_ui_timedisplay_yesterday);
            // The reference time comes from the time provider, not from the device clock directly.
            final Date currentTime = new Date(timeProvider.getTime());
            final Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentTime);
            final Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);

            // Both day of year and year must match, because the same day of year recurs every
            // year.
            if (currentCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)
                    && currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
                return "<b>" + today + ", </b>" + getHourAndMinuteString(date);
            } else {
                final Calendar yesterdayCalendar = Calendar.getInstance();
                yesterdayCalendar.setTime(currentTime);
                // Subtracting one day through Calendar crosses year boundaries: on 1 January, the
                // yesterday check compares against 31 December of the previous year.
                yesterdayCalendar.add(Calendar.DATE, -1);

                if (yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR)
                        && yesterdayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
                    return "<b>" + yesterday + ", </b>" + getHourAndMinuteString(date);
                } else {
                    // Older dates put the yearless short date in bold, then a dash and the 24-hour
                    // time, such as 3/14 - 09:30 with an M/d pattern.
                    return "<b>" + getMonthAndDay(date) + "</b> - " + getHourAndMinuteString(date);
                }
            }
        } catch (ArithmeticException ex) {
            // Any ArithmeticException from the date work yields this placeholder instead of
            // propagating.
            return " -- ";
        }
    }

    @Override
    public String elapsedTimeToString(@Nullable Date date) {
        if (date == null) {
            return "";
        }
        // Compares against Calendar.getInstance(), which is the device clock in the default time
        // zone, rather than the time provider.
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        final Calendar todayCal = Calendar.getInstance();

        if (dateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)
                && todayCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)) {
            return getHourAndMinuteString(date);
        } else {
            return getMonthAndDay(date);
        }
    }

    private String getHourAndMinuteString(Date date) {
        return hourAndMinuteFormat.format(date);
    }

    private String getMonthAndDay(Date date) {
        return monthAndDayFormat.format(date);
    }

    private static DateFormat getShortDateInstanceWithoutYears(Locale locale) {
        // Assumes the locale's short date format is a SimpleDateFormat, because its pattern must
        // be read and rewritten; any other subclass would throw ClassCastException.
        final SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale);
        final String noYearPattern = formatter.toPattern().replaceAll(MONTH_AND_DAY_PATTERN, "");
        formatter.applyPattern(noYearPattern);
        return formatter;
    }
}
