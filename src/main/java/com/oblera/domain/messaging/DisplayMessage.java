/*
 * Holds one chat message for display: immutable AutoValue properties (id, date, text, type,
 * direction, conversation, first flag) plus a mutable status, read flag, attachment and profile
 * picture that live outside AutoValue. Instances come from builder(), whose build() first creates
 * the AutoValue part and then copies the builder's extra values onto it. Equality and hashing use
 * only the id, while areItemsTheSame and areContentsTheSame serve the Diff interface by comparing
 * ids and shown fields. toBuilder copies only the AutoValue properties, so the mutable fields
 * restart from the builder defaults.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Date;
import java.util.Map;

@AutoValue
public abstract class DisplayMessage implements Diff<DisplayMessage> {

    /**
     * Starts at 2, but build() always calls setStatus, so a built message carries the builder's
     * status, which is 0 unless set.
     */
    private int status = 2;
    private boolean read;

    @Nullable
    private DisplayAttachment attachment;
    @Nullable
    private String profilePictureUrl;

    @NonNull
    @SuppressWarnings("unused")
    public abstract Builder toBuilder();

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract Date getDate();

    @Nullable
    public abstract Map<String, String> getTypeAttributes();

    @NonNull
    public abstract String getText();

    @NonNull
    public abstract String getType();

    @Nullable
    public abstract String getConversationId();

    public abstract boolean isDirectionIn();

    public boolean isDirectionOut() {
        return !isDirectionIn();
    }

    public abstract boolean isFirst();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean hasAttachment() {
        return attachment != null;
    }

    @Nullable
    public DisplayAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(@Nullable DisplayAttachment attachment) {
        this.attachment = attachment;
    }

    @Nullable
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(@Nullable String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    /**
     * Messages match only by id, ignoring every other field and all mutable state; when this id is
     * null the result is false for any argument.
     */
    @Override
    public boolean equals(Object obj) {
        return DisplayMessage.class.isInstance(obj)
                && getId() != null
                && getId().equals(DisplayMessage.class.cast(obj).getId());
    }

    /**
     * Matches equals: equal ids give equal hashes, and with no id the identity hash from Object is
     * used.
     */
    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : super.hashCode();
    }

    @Override
    public boolean areItemsTheSame(DisplayMessage displayMessage) {
        return displayMessage != null && ObjectsUtils.areEquals(getId(), displayMessage.getId());
    }

    /**
     * Compares the shown fields one by one and stops at the first difference; type and type
     * attributes are not compared, so a change to only those counts as the same content.
     */
    @Override
    public boolean areContentsTheSame(DisplayMessage displayMessage) {
        return displayMessage != null
                && ObjectsUtils.areEquals(getId(), displayMessage.getId())
                && ObjectsUtils.areEquals(getDate(), displayMessage.getDate())
                && ObjectsUtils.areEquals(isDirectionIn(), displayMessage.isDirectionIn())
                && ObjectsUtils.areEquals(getText(), displayMessage.getText())
                && ObjectsUtils.areEquals(getConversationId(), displayMessage.getConversationId())
                && ObjectsUtils.areEquals(isFirst(), displayMessage.isFirst())
                && ObjectsUtils.areEquals(getStatus(), displayMessage.getStatus())
                && ObjectsUtils.areEquals(isRead(), displayMessage.isRead())
                && ObjectsUtils.areEquals(getAttachment(), displayMessage.getAttachment())
                && ObjectsUtils.areEquals(getProfilePictureUrl(), displayMessage.getProfilePictureUrl());
    }

    /**
     * Gives every required non-null property a default (first, outgoing, empty text, type TEXT) so
     * build() succeeds even when callers set none of them; id, date, attributes and conversation
     * may stay null.
     */
    public static DisplayMessage.Builder builder() {
        return new AutoValue_DisplayMessage.Builder()
                .setFirst(true)
                .setDirectionOut()
                .setText("")
                .setType("TEXT");
    }

    @AutoValue.Builder
    @SuppressWarnings("unused")
    public static abstract class Builder {
        /**
         * Boxed so that null means unset; in that case build() leaves the message's read flag at
         * its default of false.
         */
        private Boolean read;
        private DisplayAttachment attachment;
        /**
         * Unlike read, status is always copied in build(), so this 0 overrides the message field's
         * own 2.
         */
        private int status = 0;
        private String profilePictureUrl;

        public abstract Builder setId(@NonNull String id);

        public abstract Builder setDate(Date date);

        public abstract Builder setTypeAttributes(Map<String, String> typeAttributes);

        public abstract Builder setText(String text);

        public abstract Builder setType(String type);

        public abstract Builder setConversationId(String conversationId);

        /* default */abstract Builder setDirectionIn(boolean directionIn);

        public Builder setDirectionIn() {
            return setDirectionIn(true);
        }

        public Builder setDirectionOut() {
            return setDirectionIn(false);
        }

        public abstract Builder setFirst(boolean first);

        public Builder setRead(boolean read) {
            this.read = read;
            return this;
        }

        public Builder setAttachment(DisplayAttachment attachment) {
            this.attachment = attachment;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setProfilePictureUrl(String profilePictureUrl) {
            this.profilePictureUrl = profilePictureUrl;
            return this;
        }

        /* default */abstract DisplayMessage autoBuild();

        /**
         * autoBuild checks the required properties and creates the instance; the extra values are
         * then set on it because AutoValue does not manage them. Example:
         * builder().setRead(true).build() yields read true, status 0, no attachment and no picture
         * URL.
         */
        public DisplayMessage build() {
            DisplayMessage message = autoBuild();
            if (read != null) {
                message.setRead(read);
            }
            if (attachment != null) {
                message.setAttachment(attachment);
            }
            message.setStatus(status);
            if (profilePictureUrl != null) {
                message.setProfilePictureUrl(profilePictureUrl);
            }
            return message;
        }
    }
}
