package com.oblera.domain.messaging.repositories.model.dto;

public class IntegrationAuthDTO {

    private final String flowUrl;

    private IntegrationAuthDTO(String flowUrl) {
        this.flowUrl = flowUrl;
    }

    public static IntegrationAuthDTO create(String flowUrl) {
        return new IntegrationAuthDTO(flowUrl);
    }

    public String getFlowUrl() {
        return flowUrl;
    }
}
