package com.oblera.domain.messaging.repositories.model.dto;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.database.model.UserModel;

/**
 * Everything needed to open a conversation with its first message. The stored user and partner
 * are optional.
 */
public class CreateConversationDTO {

    private final UserModel user;
    private final PartnerModel partner;
    private final String itemType;
    private final String itemId;
    private final String partnerId;
    private final String subject;
    private final MessageModel message;

    private CreateConversationDTO(Builder builder) {
        this.user = builder.user;
        this.partner = builder.partner;
        this.itemType = builder.itemType;
        this.itemId = builder.itemId;
        this.partnerId = builder.partnerId;
        this.subject = builder.subject;
        this.message = builder.message;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public UserModel user() {
        return user;
    }

    @Nullable
    public PartnerModel partner() {
        return partner;
    }

    public String itemType() {
        return itemType;
    }

    public String itemId() {
        return itemId;
    }

    public String partnerId() {
        return partnerId;
    }

    public String subject() {
        return subject;
    }

    public MessageModel message() {
        return message;
    }

    public static class Builder {
        private UserModel user;
        private PartnerModel partner;
        private String itemType;
        private String itemId;
        private String partnerId;
        private String subject;
        private MessageModel message;

        public Builder user(UserModel user) {
            this.user = user;
            return this;
        }

        public Builder partner(PartnerModel partner) {
            this.partner = partner;
            return this;
        }

        public Builder itemType(String itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder message(MessageModel message) {
            this.message = message;
            return this;
        }

        public CreateConversationDTO build() {
            return new CreateConversationDTO(this);
        }
    }
}
