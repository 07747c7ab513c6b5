package com.oblera.android.rocket.utils;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.google.gson.internal.bind.util.ISO8601Utils;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.threeten.bp.Clock;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class TimeUtils {

  /**
   * 'Z' is a quoted literal, so a parse with this pattern uses the default time zone rather than
   * UTC.
   */
  @SuppressLint("SimpleDateFormat") public static final String DATE_FORMAT_ISO_8601 =
    "yyyy-MM-dd'T'HH:mm:ss'Z'";
  public static final String DATE_FORMAT_OUTPUT_MEMBER_SINCE = "MMM yyyy";

  private TimeUtils() {
    // Hiding constructor of this utility class
  }

  public static Clock nowUTC() {
    return Clock.systemUTC();
  }

  public static LocalDateTime getCurrentLocalDateTime() {
    // This is UTC wall-clock time, not device local time.
    return LocalDateTime.now(nowUTC());
  }

  /**
   * Returns a string describing toTime relative to fromDate, using
   * DateUtils.getRelativeTimeSpanString, or the "just now" string when toTime is
   * at most one minute before fromDate.
   *
   * @param fromDate    can be null and it will be taken as now time in UTC
   * @param toTime      time in milliseconds to describe
   * @param minResIndex minimum resolution, see DateUtils
   * @return the string that represents the time relatively to fromDate
   */
  public static String getRelativeTimeDisplayString(@Nullable LocalDateTime fromDate, long toTime, long minResIndex) {
    // fromDate is read as UTC wall time at seconds precision, so its sub-second part is dropped.
    long toTimeInMillis = fromDate != null ? fromDate.toEpochSecond(ZoneOffset.UTC) * 1000L : nowUTC().millis();
    long difference = toTimeInMillis - toTime;

    //return "Just now" when the difference between now and toTime is less than a minute
    if (difference < 0 || difference > 60 * 1000) {
      return DateUtils.getRelativeTimeSpanString(toTime, toTimeInMillis, minResIndex)
        .toString();
    } else {
      return RocketApplication.getResourcesStatic().getString(R.string.just_now);
    }
  }

  /**
   * Compute the relative time against now in UTC
   *
   * @return the string that represents the time relatively to now
   */
  public static String getRelativeTimeDisplayString(long toTime, long minResIndex) {
    return getRelativeTimeDisplayString(null, toTime, minResIndex);
  }

  /**
   * Formats toTime as hours and minutes, adding day and month when it falls on another day
   * of the same year as fromDate, and day, month and year when the year differs.
   *
   * @param fromDate    can be null to represent today at local time
   * @param toTime      the time to format
   */
  public static String getTimeDisplayString(@Nullable LocalDate fromDate, ZonedDateTime toTime) {
    LocalDateTime toLocalTime = toTime.toLocalDateTime();
    if (fromDate == null) {
      fromDate = LocalDate.now();
    }

    StringBuilder formatPattern = new StringBuilder("hh:mm a");
    // Times on the same day give hours and minutes only. Another day in the same year adds day and
    // month, and another year adds the year as well. toTime keeps its own zone's wall clock, while
    // a null fromDate uses the device zone.
    if (toLocalTime.getYear() == fromDate.getYear() && toLocalTime.getDayOfYear() != fromDate.getDayOfYear()) {
      formatPattern.append(", d MMM");
    } else if (toLocalTime.getYear() != fromDate.getYear()) {
      formatPattern.append(", d MMM yyyy");
    }

    return toLocalTime.format(DateTimeFormatter.ofPattern(formatPattern.toString()));
  }

  /**
   * Formats toTime relative to today, see {@link #getTimeDisplayString(LocalDate, ZonedDateTime)}.
   */
  public static String getTimeDisplayString(ZonedDateTime toTime) {
    return getTimeDisplayString(null, toTime);
  }

  public static Date formatDate(String dateString) {
    // A null or blank input returns null without parsing.
    if (dateString != null && dateString.trim().length() != 0) {
      Date date = null;
      ParsePosition pos = new ParsePosition(0);
      try {
        // On a parse failure the error is logged and null is returned.
        date = ISO8601Utils.parse(dateString, pos);
      } catch (ParseException e) {
        e.printStackTrace();
        Timber.e(e, "Error");
      }
      return date;
    } else {
      return null;
    }
  }

  @SuppressLint("SimpleDateFormat")
  public static String formatDateToString(String dateFormat, String date) {
    try {
      // A null date, and any parse or pattern error below, give an empty string instead of an
      // exception.
      if (date == null) {
        return StringUtils.EMPTY;
      }
      SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_FORMAT_ISO_8601);
      java.util.Date memberSinceDate = dateTimeFormat.parse(date);
      SimpleDateFormat format = new SimpleDateFormat(dateFormat);

      return format.format(memberSinceDate);
    } catch (ParseException | IllegalArgumentException | NullPointerException e) {
      Timber.e(e, "Error");
      return StringUtils.EMPTY;
    }
  }
}
