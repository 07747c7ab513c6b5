/*
 * Turns a location carried in an Intent into a LOCATION message stored for a conversation. The
 * location is read from the Intent and flattened into a string map under the public key constants.
 * The target conversation is then resolved from the request and optional creation data, and the
 * message is inserted with an id generated for that conversation. generateMessage does the model
 * building and can also be called on its own.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.location.model.Location;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class GenerateLocationDisplayMessage {
    /**
     * Keys of the data map stored with a LOCATION message; they are public so other code can read
     * the same entries back.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ADDRESS = "address";
    public static final String NAME = "name";

    public static GenerateLocationDisplayMessage create(LocationExtractor getLocationExtractor,
                                                        ConversationExtractor conversationExtractor,
                                                        InsertMessageDAO insertMessageDAO,
                                                        GenerateNewMessageTimestampId generateNewMessageTimestampId) {
        return new AutoValue_GenerateLocationDisplayMessage(getLocationExtractor,
                conversationExtractor, insertMessageDAO, generateNewMessageTimestampId);
    }

    @NonNull
    abstract LocationExtractor getLocationExtractor();

    @NonNull
    abstract ConversationExtractor conversationExtractor();

    @NonNull
    abstract InsertMessageDAO insertMessageDAO();

    @NonNull
    abstract GenerateNewMessageTimestampId generateNewMessageTimestampId();

    /**
     * Try insert a Message of type "LOCATION" in the database with the location info
     * @param data            Intent containing the location info.
     * @param conversationRequest The conversationRequest.
     * @param portal              The data used to create the conversation.
     * @return null if the Intent holds no location.
     */
    public Single<Optional<MessageModel>> execute(Intent data,
                                                  ConversationRequest conversationRequest,
                                                  @Nullable CreateConversationData portal) {

        // This check runs eagerly, before any conversation lookup, so a caller has to test for
        // null before subscribing.
        Location location = getLocationExtractor().execute(data);
        if (location == null) {
            return null;
        }

        Map<String, String> dataMap = new HashMap<>();
        // Coordinates are stored as text through String.valueOf, so 52.5 becomes "52.5". Address
        // and name go in as given and may be null, which HashMap accepts.
        dataMap.put(LATITUDE, String.valueOf(location.getLatLng().latitude));
        dataMap.put(LONGITUDE, String.valueOf(location.getLatLng().longitude));
        dataMap.put(ADDRESS, location.getAddress());
        dataMap.put(NAME, location.getName());

        // Nothing from here on runs until subscription; the message is built with the id of the
        // conversation that the extractor resolves from the request and portal.
        return conversationExtractor().execute(conversationRequest, portal)
                .flatMap(conversationOpt -> conversationOpt
                        .flatMapOptionalSingleIfPresent(conversationModel ->
                                insertMessageDAO().executeSingle(generateMessage(conversationModel.getId(), dataMap))));
    }

    /**
     * Generate the Location type Model with the data extracted from the Intent
     * @param conversationId The conversation id.
     * @param data           The location data.
     * @return the Location Model
     */
    public MessageModel generateMessage(long conversationId, @NonNull Map<String, String> data) {
        // Arguments are positional and must keep the parameter order of MessageModel.create; the
        // id comes from generateNewMessageTimestampId for this conversation, and the type is the
        // literal "LOCATION".
        return MessageModel.create(false, null, null,
                generateNewMessageTimestampId().execute(conversationId),
                null, "LOCATION", data, true,
                conversationId, 5);
    }
}
