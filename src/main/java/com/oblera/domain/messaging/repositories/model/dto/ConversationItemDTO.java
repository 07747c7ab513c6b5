package com.oblera.domain.messaging.repositories.model.dto;

/**
 * The item (ad) a conversation is about.
 */
public class ConversationItemDTO {

    private final String type;
    private final String id;

    private ConversationItemDTO(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public static ConversationItemDTO create(String type, String id) {
        return new ConversationItemDTO(type, id);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
