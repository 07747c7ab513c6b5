/*
 * Holds a contact's live presence: a lowercased status word, a jid, a typing flag and an update
 * time. `create(status, jid)` sets typing to true exactly when the status is "typing", and stamps
 * the current time. Equality and hashing cover all four fields.
 */
package com.oblera.domain.messaging.database.model;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Date;
import java.util.Locale;

public class RealTimeEmbeddedModel {

    /**
     * `setStatus` falls back to this same value for null or empty input, so `getStatus` is never
     * null.
     */
    @NonNull
    private String status    = "unknown";
    private String jid;
    private boolean isTyping ;
    private Date updateAt;

    public static RealTimeEmbeddedModel create(String status, String jid,
                                               boolean isTyping, Date updateAt) {
        RealTimeEmbeddedModel realTimeEmbeddedModel = new RealTimeEmbeddedModel();
        realTimeEmbeddedModel.setStatus(status);
        realTimeEmbeddedModel.setJid(jid);
        realTimeEmbeddedModel.setTyping(isTyping);
        realTimeEmbeddedModel.setUpdateAt(updateAt);
        return realTimeEmbeddedModel;
    }

    public static RealTimeEmbeddedModel create(String status, String jid) {
        // The typing flag is derived from the status text without regard to case. For example,
        // "Typing" gives `isTyping` true and a stored status of "typing".
        return create(status, jid, "typing".equalsIgnoreCase(status), new Date());
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    public void setStatus(@NonNull String status) {
        // A non-empty status is lowercased with `Locale.ROOT`, so "CONNECTED" is stored as
        // "connected". Null or "" becomes "unknown".
        if (ObjectsUtils.isNotEmpty(status)) {
            this.status = status.toLowerCase(Locale.ROOT);
        } else {
            this.status = "unknown";
        }
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public boolean isTyping() {
        return isTyping;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    public boolean isNonTyping() {
        return !isTyping();
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public boolean isConnected() {
        // Typing takes precedence: a contact that is typing is never reported as connected, even
        // if the status says "connected".
        return !isTyping() && "connected".equalsIgnoreCase(getStatus());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof RealTimeEmbeddedModel)) { return false; }

        RealTimeEmbeddedModel that = (RealTimeEmbeddedModel) o;

        if (isTyping() != that.isTyping()) { return false; }
        // The status needs no null check because the field always holds a value. The jid and
        // updateAt checks that follow treat two nulls as equal.
        if (!getStatus().equals(that.getStatus())) { return false; }
        if (getJid() != null ? !getJid().equals(that.getJid()) : that.getJid() != null) {
            return false;
        }
        return getUpdateAt() != null ? getUpdateAt().equals(that.getUpdateAt()) :
                that.getUpdateAt() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as `equals`, so models that compare equal also hash alike.
        int result = getStatus().hashCode();
        result = 31 * result + (getJid() != null ? getJid().hashCode() : 0);
        result = 31 * result + (isTyping() ? 1 : 0);
        result = 31 * result + (getUpdateAt() != null ? getUpdateAt().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "RealTimeEmbeddedModel{status='%s', jid='%s', isTyping=%s, updateAt=%s}",
                status, jid, isTyping, updateAt);
    }


}
