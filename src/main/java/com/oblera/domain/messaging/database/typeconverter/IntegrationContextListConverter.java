/*
 * Room converters that keep IntegrationContext values as JSON text in a single column, using one
 * shared Gson built with the messaging adapter factory. listFromString parses a JSON array back
 * into a list and falls back to a new empty list. stringFromList and stringFromObject write
 * through ObjectsUtils.orNull, the latter writing a single object rather than an array.
 */
package com.oblera.domain.messaging.database.typeconverter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class IntegrationContextListConverter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(MessagingGsonAdapterFactory.create())
            .create();

    @TypeConverter
    public static List<IntegrationContext> listFromString(String value) {
        if (ObjectsUtils.isNotEmpty(value)) {
            // The anonymous TypeToken subclass keeps the List<IntegrationContext> element type,
            // which erasure would otherwise hide from Gson.
            Type listType = new TypeToken<List<IntegrationContext>>() {}.getType();
            try {
                return GSON.fromJson(value, listType);
            } catch (JsonSyntaxException e) {
                // Malformed text is logged in full and then falls through to the empty list below.
                Timber.e(e, "listFromString: JsonSyntaxException %s", value);
            }
        }
        return new ArrayList<>();
    }

    @TypeConverter
    public static String stringFromList(List<IntegrationContext> list) {
        return ObjectsUtils.orNull(list, (l) -> GSON.toJson((List<IntegrationContext>) l));
    }

    @TypeConverter
    public static String stringFromObject(IntegrationContext object) {
        return ObjectsUtils.orNull(object, (obj) -> GSON.toJson((IntegrationContext) obj));
    }
}
