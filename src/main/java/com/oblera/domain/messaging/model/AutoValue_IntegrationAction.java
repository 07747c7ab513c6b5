/*
 * Supplies a Gson TypeAdapter that writes an IntegrationAction as a JSON object with label, hRef
 * and integrationName keys and reads one back into this concrete class. The class itself only
 * forwards its three values to its superclass constructor. The adapter uses the String adapter
 * taken from the Gson instance it is created with.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_IntegrationAction extends $AutoValue_IntegrationAction {

    AutoValue_IntegrationAction(
            @Nullable String label,
            @Nullable String hRef,
            String integrationName) {
        super(label, hRef, integrationName);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<IntegrationAction> {
        private final TypeAdapter<String> string_adapter;

        public GsonTypeAdapter(Gson gson) {
            // Fetched once per adapter and reused for all three fields.
            this.string_adapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, IntegrationAction object) throws IOException {
            // A null action becomes JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("label");
            string_adapter.write(jsonWriter, object.label());
            jsonWriter.name("hRef");
            string_adapter.write(jsonWriter, object.hRef());
            jsonWriter.name("integrationName");
            string_adapter.write(jsonWriter, object.integrationName());
            jsonWriter.endObject();
        }

        @Override
        public IntegrationAction read(JsonReader jsonReader) throws IOException {
            // Mirrors write: a JSON null yields a null action.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String defaultLabel = null;
            String defaultHRef = null;
            String defaultIntegrationName = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is null is consumed and skipped, leaving that field null; for
                // example {"label":null,"hRef":"x"} reads as label null and hRef x.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "label": {
                        defaultLabel = string_adapter.read(jsonReader);
                        break;
                    }
                    case "hRef": {
                        defaultHRef = string_adapter.read(jsonReader);
                        break;
                    }
                    case "integrationName": {
                        defaultIntegrationName = string_adapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped, so input with extra keys still parses.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Keys absent from the object reach the constructor as null.
            return new AutoValue_IntegrationAction(defaultLabel, defaultHRef, defaultIntegrationName);
        }

    }

}
