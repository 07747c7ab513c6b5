package com.oblera.domain.messaging.repositories.model.dto;

public class DeleteConversationDTO {

    private final boolean success;

    public DeleteConversationDTO(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
