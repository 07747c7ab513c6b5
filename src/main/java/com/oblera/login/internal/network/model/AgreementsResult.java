/*
 * Holds two accepted flags, platform terms and client terms, parsed by a custom Gson deserializer
 * that unwraps the "agreements" object; allAccepted is true only when both flags are.
 */
package com.oblera.login.internal.network.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Which terms the user has accepted, read from {"agreements": {"platform": .., "client": ..}}.
 * The same state is reachable as {@link #agreements} and {@link #state}.
 */
@JsonAdapter(AgreementsResult.Deserializer.class)
public class AgreementsResult {

    public final AgreementsState agreements;
    public final AgreementsState state;

    public AgreementsResult(AgreementsState agreements) {
        this.agreements = agreements;
        this.state = agreements;
    }

    public static class AgreementsState implements Serializable {
        public final boolean platform;
        public final boolean client;

        public AgreementsState(boolean platform, boolean client) {
            this.platform = platform;
            this.client = client;
        }

        public boolean allAccepted() {
            return platform && client;
        }
    }

    static class Deserializer implements JsonDeserializer<AgreementsResult> {
        @Override
        public AgreementsResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A top-level value that is not an object throws IllegalStateException; a missing
            // "agreements" key gives a null state, and flags missing inside it read as false.
            return new AgreementsResult(context.<AgreementsState>deserialize(
                    json.getAsJsonObject().get("agreements"), AgreementsState.class));
        }
    }
}
