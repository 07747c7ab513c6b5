/*
 * Immutable description of one participant in a new conversation, holding a name, an email, a
 * receiveEmail flag and optional extra info. Gson serializes it under the keys shown, and it
 * serves as the sender or receiver in CreateConversationAdditionalUserRequest.
 */
package com.oblera.domain.messaging.repositories.source.inbox.request;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CreateConversationUserRequest {

    @SerializedName("name")
    private final String name;

    @SerializedName("email")
    private final String email;

    /**
     * A boxed Boolean, so it can be null as well as true or false. isReceiveEmail returns the box
     * unchanged, and unboxing a null value into boolean throws NullPointerException.
     */
    @SerializedName("receiveEmail")
    private final Boolean receiveEmail;

    @Nullable
    @SerializedName("optionalUserInfo")
    private final CreateConversationOptionalUserInfoRequest optionalUserInfo;

    /**
     * Nothing is validated here; name, email and receiveEmail may all be null.
     */
    public CreateConversationUserRequest(String name, String email, Boolean receiveEmail, @Nullable CreateConversationOptionalUserInfoRequest optionalUserInfo) {
        this.name = name;
        this.email = email;
        this.receiveEmail = receiveEmail;
        this.optionalUserInfo = optionalUserInfo;
    }

    public static CreateConversationUserRequest create(String name, String email, Boolean receiveEmail, @Nullable CreateConversationOptionalUserInfoRequest optionalUserInfo) {
        return new CreateConversationUserRequest(name, email, receiveEmail, optionalUserInfo);
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Boolean isReceiveEmail() {
        return receiveEmail;
    }

    @Nullable
    public CreateConversationOptionalUserInfoRequest getOptionalUserInfo() {
        return optionalUserInfo;
    }
}
