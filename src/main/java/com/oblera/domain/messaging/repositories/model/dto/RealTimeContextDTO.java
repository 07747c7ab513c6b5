package com.oblera.domain.messaging.repositories.model.dto;

public class RealTimeContextDTO {

    private final String presenceStatus;
    private final String jid;

    private RealTimeContextDTO(String presenceStatus, String jid) {
        this.presenceStatus = presenceStatus;
        this.jid = jid;
    }

    public static RealTimeContextDTO create(String presenceStatus, String jid) {
        return new RealTimeContextDTO(presenceStatus, jid);
    }

    public String getPresenceStatus() {
        return presenceStatus;
    }

    public String getJid() {
        return jid;
    }
}
