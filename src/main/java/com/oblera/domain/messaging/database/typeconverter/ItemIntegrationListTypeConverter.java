/*
 * Room converters that store an ItemIntegrationList as JSON text through a shared Gson carrying
 * the messaging adapter factory. Reading falls back to a new empty ItemIntegrationList for text
 * that ObjectsUtils.isNotEmpty rejects or that fails to parse.
 */
package com.oblera.domain.messaging.database.typeconverter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.model.ItemIntegrationList;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.lang.reflect.Type;

import timber.log.Timber;

public class ItemIntegrationListTypeConverter {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(MessagingGsonAdapterFactory.create())
            .create();

    @TypeConverter
    public static ItemIntegrationList listFromString(String value) {
        if (ObjectsUtils.isNotEmpty(value)) {
            Type listType = new TypeToken<ItemIntegrationList>() {}.getType();
            try {
                // Gson returns null for the JSON literal null, so that input yields null rather
                // than the empty fallback.
                return GSON.fromJson(value, listType);
            } catch (JsonSyntaxException e) {
                // Logs the rejected text before the fallback is returned.
                Timber.e(e, "listFromString: JsonSyntaxException %s", value);
            }
        }
        return new ItemIntegrationList();
    }

    @TypeConverter
    public static String stringFromList(ItemIntegrationList list) {
        return ObjectsUtils.orNull(list, (l) -> GSON.toJson((ItemIntegrationList) l));
    }
}
