package com.oblera.domain.messaging.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.model.IntegrationAction;

/**
 * Gson factory for the SDK's AutoValue types: IntegrationAction is read and written through its
 * generated type adapter; every other type is left to Gson.
 */
public abstract class MessagingGsonAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_MessagingGsonAdapterFactory();
    }

    private static final class AutoValueGson_MessagingGsonAdapterFactory extends MessagingGsonAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (IntegrationAction.class.isAssignableFrom(type.getRawType())) {
                return (TypeAdapter<T>) IntegrationAction.typeAdapter(gson);
            }
            return null;
        }
    }
}
