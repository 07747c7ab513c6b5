/*
 * Holds the Calendar of the previous message and the Calendar of the current message for
 * UpdateMessageTimelineAndGroup. Neither may be null. The Calendar references are stored exactly
 * as passed, so changing either Calendar later also changes this object's equals, hashCode and
 * toString. Code that keeps these values in a hashed collection should treat the calendars as
 * read-only.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import java.util.Calendar;

final class AutoValue_UpdateMessageTimelineAndGroup extends UpdateMessageTimelineAndGroup {

  private final Calendar previousMessageCalendar;
  private final Calendar currentMessageCalendar;

  /**
   * The previous calendar is checked before the current one. If both are null, the exception names
   * previousMessageCalendar.
   */
  AutoValue_UpdateMessageTimelineAndGroup(
      Calendar previousMessageCalendar,
      Calendar currentMessageCalendar) {
    if (previousMessageCalendar == null) {
      throw new NullPointerException("Null previousMessageCalendar");
    }
    this.previousMessageCalendar = previousMessageCalendar;
    if (currentMessageCalendar == null) {
      throw new NullPointerException("Null currentMessageCalendar");
    }
    this.currentMessageCalendar = currentMessageCalendar;
  }

  @Override
  @NonNull
  Calendar previousMessageCalendar() {
    return previousMessageCalendar;
  }

  @Override
  @NonNull
  Calendar currentMessageCalendar() {
    return currentMessageCalendar;
  }

  @Override
  public String toString() {
    return "UpdateMessageTimelineAndGroup{"
        + "previousMessageCalendar=" + previousMessageCalendar() + ", "
        + "currentMessageCalendar=" + currentMessageCalendar()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Calendar.equals compares the instant and also settings such as the time zone and the first
    // day of the week. Two calendars at the same moment but in different zones therefore make the
    // instances unequal.
    if (o instanceof UpdateMessageTimelineAndGroup) {
      UpdateMessageTimelineAndGroup that = (UpdateMessageTimelineAndGroup) o;
      return (this.previousMessageCalendar().equals(that.previousMessageCalendar()))
           && (this.currentMessageCalendar().equals(that.currentMessageCalendar()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combined as ((1 * 1000003) ^ previousHash) * 1000003 ^ currentHash, with 32-bit wraparound.
    // This means swapping the two calendars usually gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= previousMessageCalendar().hashCode();
    h$ *= 1000003;
    h$ ^= currentMessageCalendar().hashCode();
    return h$;
  }

}
