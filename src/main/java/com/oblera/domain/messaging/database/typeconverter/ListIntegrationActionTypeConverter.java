/*
 * Room converters that keep a List<IntegrationAction> as a JSON array string via a shared Gson
 * with the messaging adapter factory, whose adapters handle the element type. Reading yields a new
 * empty ArrayList when ObjectsUtils.isNotEmpty rejects the text or it cannot be parsed.
 */
package com.oblera.domain.messaging.database.typeconverter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.model.IntegrationAction;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListIntegrationActionTypeConverter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(MessagingGsonAdapterFactory.create())
            .create();

    @TypeConverter
    public static List<IntegrationAction> listFromString(String value) {
        if (ObjectsUtils.isNotEmpty(value)) {
            // The TypeToken subclass preserves the element type past erasure so Gson builds
            // IntegrationAction elements.
            Type listType = new TypeToken<List<IntegrationAction>>() {}.getType();
            try {
                return GSON.fromJson(value, listType);
            } catch (JsonSyntaxException e) {
                // ignore
            }
        }
        // Reached on empty input and after a JsonSyntaxException, each time giving a fresh mutable
        // list the caller may change.
        return new ArrayList<>();
    }

    @TypeConverter
    public static String stringFromList(List<IntegrationAction> list) {
        return ObjectsUtils.orNull(list, (l) -> GSON.toJson((List<IntegrationAction>) l));
    }
}
