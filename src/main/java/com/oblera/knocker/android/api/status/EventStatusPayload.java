package com.oblera.knocker.android.api.status;

/**
 * Body of a notification status update: "received" or "read".
 */
public class EventStatusPayload {

    static final String RECEIVED = "received";
    static final String READ = "read";

    private final String status;

    public EventStatusPayload(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
