/*
 * Lets Room store a Date column as a Long of milliseconds since the epoch and rebuild it, each
 * direction going through ObjectsUtils.orNull.
 */
package com.oblera.domain.messaging.database.typeconverter;

import android.arch.persistence.room.TypeConverter;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Date;

public class DateTypeConverter {

    @TypeConverter
    public static Date fromTimestamp(Long timestamp) {
        return ObjectsUtils.orNull(timestamp, Date::new);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date value) {
        return ObjectsUtils.orNull(value, Date::getTime);
    }
}
