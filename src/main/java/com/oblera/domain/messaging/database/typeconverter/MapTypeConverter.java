/*
 * Room converters for a String-to-String map stored as a JSON object string through a shared Gson
 * instance. mapFromString falls back to a new empty HashMap for rejected or malformed text, and
 * stringFromMap serialises through ObjectsUtils.orNull.
 */
package com.oblera.domain.messaging.database.typeconverter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapTypeConverter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(MessagingGsonAdapterFactory.create())
            .create();

    @TypeConverter
    public static Map<String, String> mapFromString(String value) {
        if (ObjectsUtils.isNotEmpty(value)) {
            Type mapType = new TypeToken<Map<String, String>>() {}.getType();
            try {
                // For input such as {"a":"1"} Gson builds a map with one entry, key a mapped to
                // value 1.
                return GSON.fromJson(value, mapType);
            } catch (JsonSyntaxException e) {
                // ignore
            }
        }
        return new HashMap<>();
    }

    @TypeConverter
    public static String stringFromMap(Map<String, String> map) {
        return ObjectsUtils.orNull(map, (m) -> GSON.toJson((Map<String, String>) m));
    }
}
