/*
 * Immutable holder for an optional profile picture URL, built only through create and nested in
 * CreateConversationUserRequest as optionalUserInfo.
 */
package com.oblera.domain.messaging.repositories.source.inbox.request;

import android.support.annotation.Nullable;

public class CreateConversationOptionalUserInfoRequest {

    /**
     * There is no SerializedName here, so Gson uses the field name profilePictureUrl as the key.
     */
    @Nullable
    private final String profilePictureUrl;

    private CreateConversationOptionalUserInfoRequest(@Nullable String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public static CreateConversationOptionalUserInfoRequest create(@Nullable String profilePictureUrl) {
        return new CreateConversationOptionalUserInfoRequest(profilePictureUrl);
    }

    @Nullable
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }
}
