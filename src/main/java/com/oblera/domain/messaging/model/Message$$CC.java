/*
 * Static bodies for Message's default methods, derived from getStatus, getMessageServerId and
 * isDirectionIn. The negated and combined checks call back through the interface methods rather
 * than reading the status again. So an implementation that overrides isRead or isSending also
 * changes every check built on it.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.utils.ObjectsUtils;

// Status codes: -1 failed, 1 sending, 2 sent, 3 read, 4 marking read, 5 created
public abstract class Message$$CC {
    public static boolean hasServerId(Message _this) {
        return ObjectsUtils.isNotEmpty(_this.getMessageServerId());
    }

    /**
     * Plain messages report no attachment. MessageWithAttachment overrides hasAttachment with a
     * null check on its attachment.
     */
    public static boolean hasAttachment(Message _this) {
        return false;
    }

    public static boolean isRead(Message _this) {
        return _this.getStatus() == 3;
    }

    public static boolean isMarkingRead(Message _this) {
        return _this.getStatus() == 4;
    }

    public static boolean isSending(Message _this) {
        return _this.getStatus() == 1;
    }

    public static boolean isCreated(Message _this) {
        return _this.getStatus() == 5;
    }

    /**
     * Sent (2) and read (3) both count as on the server. Marking read (4), sending and created do
     * not.
     */
    public static boolean isInServer(Message _this) {
        return _this.getStatus() == 2 || _this.getStatus() == 3;
    }

    public static boolean isStatusFailed(Message _this) {
        return _this.getStatus() == -1;
    }

    public static boolean isCreatedOrSending(Message _this) {
        return _this.isSending() || _this.isCreated();
    }

    public static boolean isNonMarkingRead(Message _this) {
        return !_this.isMarkingRead();
    }

    public static boolean isNonRead(Message _this) {
        return !_this.isRead();
    }

    public static boolean isNonReadAndNonMarkingRead(Message _this) {
        return _this.isNonRead() && _this.isNonMarkingRead();
    }

    public static boolean isNonStatusFailed(Message _this) {
        return !_this.isStatusFailed();
    }

    public static boolean isNonSending(Message _this) {
        return !_this.isSending();
    }

    public static boolean isReadOrMarkingRead(Message _this) {
        return _this.isRead() || _this.isMarkingRead();
    }

    public static boolean isDirectionOut(Message _this) {
        return !_this.isDirectionIn();
    }

    public static void setStatusSending(Message _this) {
        _this.setStatus(1);
    }

    public static void setStatusCreated(Message _this) {
        _this.setStatus(5);
    }
}
