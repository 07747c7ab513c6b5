package com.oblera.domain.messaging.repositories.source.unreadcounter;

import com.google.gson.annotations.SerializedName;

/**
 * Unread messages of the user over all conversations, and the polling period the server asks for
 * (0 when it asks for none).
 */
public class UnreadCounterDTO {

    @SerializedName("unreadMessages")
    private final int unreadMessages;
    @SerializedName("pollingPeriod")
    private final int pollingPeriod;

    public UnreadCounterDTO(int unreadMessages, int pollingPeriod) {
        this.unreadMessages = unreadMessages;
        this.pollingPeriod = pollingPeriod;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public int getPollingPeriod() {
        return pollingPeriod;
    }
}
