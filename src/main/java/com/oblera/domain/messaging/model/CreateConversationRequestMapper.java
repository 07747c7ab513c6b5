/*
 * Converts a CreateConversationDTO into the CreateConversationRequest for the server. apply builds
 * optional user and partner blocks and wraps them in an additional-users request. It also converts
 * the required first message, whose type is translated by the injected MessageTypeMapper. Each
 * optional piece becomes null rather than a half-filled request when its data is missing.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationAdditionalUserRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationMessageRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationOptionalUserInfoRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationUserRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Function;

@AutoValue
public abstract class CreateConversationRequestMapper implements Function<CreateConversationDTO, CreateConversationRequest> {

    public abstract MessageTypeMapper getMessageTypeMapper();


    /**
     * The mapper's only value property is the MessageTypeMapper passed in here.
     */
    public static CreateConversationRequestMapper create(MessageTypeMapper messageTypeMapper) {
        return new AutoValue_CreateConversationRequestMapper(messageTypeMapper);
    }

    @Override
    public CreateConversationRequest apply(CreateConversationDTO createConversationDTO) {

        ObjectsUtils.requireNonNull(createConversationDTO,"createConversationDTO cannot be null");


        CreateConversationUserRequest user = generateUser(createConversationDTO.user());
        CreateConversationUserRequest partner = generatePartner(createConversationDTO.partner());
        // The wrapper is left out only when neither side produced a request. If just one did, the
        // wrapper is still created with the other side null. Example: a user with name and email
        // and a partner without email gives create(userRequest, null).
        CreateConversationAdditionalUserRequest additionalUsers = (ObjectsUtils.isNull(user) && ObjectsUtils.isNull(partner)) ? null : CreateConversationAdditionalUserRequest.create(user, partner);
        // Item id is passed before item type.
        return CreateConversationRequest.create(
                createConversationDTO.itemId(),
                createConversationDTO.itemType(),
                createConversationDTO.partnerId(),
                createConversationDTO.subject(),
                additionalUsers,
                generateMessage(createConversationDTO.message())
        );
    }

    @Nullable
    CreateConversationUserRequest generateUser(@Nullable UserModel user) {
        // A user missing either name or email is dropped entirely; the other fields are not
        // checked.
        if (ObjectsUtils.isNull(user) || ObjectsUtils.isNull(user.getEmail()) || ObjectsUtils.isNull(user.getName())) {
            return null;
        }

        // Unlike the partner, the user's receive-email choice is sent along.
        return CreateConversationUserRequest.create(
                user.getName(),
                user.getEmail(),
                user.getReceiveEmail(),
                generateOptionalUserInfoRequest(user.getProfilePictureUrl())
        );

    }

    @Nullable
    CreateConversationUserRequest generatePartner(@Nullable PartnerModel partner) {
        if (ObjectsUtils.isNull(partner) || ObjectsUtils.isNull(partner.getEmail()) || ObjectsUtils.isNull(partner.getName())) {
            return null;
        }

        CreateConversationOptionalUserInfoRequest optionalInfoRequest = generateOptionalUserInfoRequest(partner.getProfilePictureUrl());

        // The partner request never carries a receive-email value, because the third argument is
        // always null.
        return CreateConversationUserRequest.create(
                partner.getName(),
                partner.getEmail(),
                null,
                optionalInfoRequest
        );

    }

    /**
     * The message is required, so every request carries a first message.
     */
    CreateConversationMessageRequest generateMessage(@NonNull MessageModel message) {

        ObjectsUtils.requireNonNull(message, "Attempt to create a CreateConversationMessageRequest with a null messageModel");

        String remotePath = null;
        String contentType = null;
        // Path and content type stay null unless the message has an attachment, so a plain text
        // message sends neither.
        if (message.hasAttachment()) {
            remotePath = message.getAttachment().getRemotePath();
            contentType = message.getAttachment().getContentType();
        }

        return CreateConversationMessageRequest.create(
                getMessageTypeMapper().executeInternalToServer(message.getType()),
                message.getText(),
                message.getTypeAttributes(),
                remotePath,
                contentType
        );

    }

    /**
     * A null or empty URL gives null, so no optional-info block is sent without a picture.
     */
    private CreateConversationOptionalUserInfoRequest generateOptionalUserInfoRequest(@Nullable String profileUrl) {
        if (ObjectsUtils.isNotEmpty(profileUrl)) {
            return CreateConversationOptionalUserInfoRequest.create(profileUrl);
        }

        return null;
    }
}
