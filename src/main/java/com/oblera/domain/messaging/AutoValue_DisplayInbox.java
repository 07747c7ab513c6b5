/*
 * Immutable list of conversations plus two optional paging strings, built only through the nested
 * Builder because the constructor is private. The Builder collects values, and build checks that
 * conversations was set. toBuilder seeds a new Builder with an existing inbox's values, so a copy
 * can be changed one field at a time and rebuilt.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_DisplayInbox extends DisplayInbox {

    private final List<DisplayConversation> conversations;
    private final String previousParams;
    private final String nextParams;

    /**
     * The nested Builder's build is the only caller, and it has already ensured conversations is
     * non-null, so the check is not repeated here.
     */
    private AutoValue_DisplayInbox(
            List<DisplayConversation> conversations,
            @Nullable String previousParams,
            @Nullable String nextParams) {
        this.conversations = conversations;
        this.previousParams = previousParams;
        this.nextParams = nextParams;
    }

    @NonNull
    @Override
    public List<DisplayConversation> getConversations() {
        return conversations;
    }

    @Nullable
    @Override
    public String getPreviousParams() {
        return previousParams;
    }

    @Nullable
    @Override
    public String getNextParams() {
        return nextParams;
    }

    @Override
    public String toString() {
        return "DisplayInbox{" +
                "conversations=" + conversations +
                ", previousParams=" + previousParams +
                ", nextParams=" + nextParams +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any DisplayInbox through its getters. conversations is compared directly because
        // it is never null here, while the paging strings use the null-safe check.
        if (o instanceof DisplayInbox) {
            DisplayInbox that = (DisplayInbox) o;
            return (this.conversations.equals(that.getConversations()))
                    && ((this.previousParams == null) ? (that.getPreviousParams() == null) : this.previousParams.equals(that.getPreviousParams()))
                    && ((this.nextParams == null) ? (that.getNextParams() == null) : this.nextParams.equals(that.getNextParams()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme as the other value classes, with a
        // null paging string adding 0.
        int h = 1;
        h *= 1000003;
        h ^= conversations.hashCode();
        h *= 1000003;
        h ^= (previousParams == null) ? 0 : previousParams.hashCode();
        h *= 1000003;
        h ^= (nextParams == null) ? 0 : nextParams.hashCode();
        return h;
    }

    @Override
    public DisplayInbox.Builder toBuilder() {
        return new AutoValue_DisplayInbox.Builder(this);
    }

    /**
     * Mutable and unsynchronized builder. Each setter returns this so calls can chain, and build
     * may be called more than once, each time creating a new inbox from the current values.
     */
    static final class Builder extends DisplayInbox.Builder {
        private List<DisplayConversation> conversations;
        private String previousParams;
        private String nextParams;
        Builder() {
        }
        /**
         * Backs toBuilder and takes the source's references as they are, so an inbox built from it
         * shares the same conversations list object.
         */
        private Builder(DisplayInbox source) {
            this.conversations = source.getConversations();
            this.previousParams = source.getPreviousParams();
            this.nextParams = source.getNextParams();
        }
        @Override
        public DisplayInbox.Builder setConversations(List<DisplayConversation> conversations) {
            // Rejects null at once, so the missing check in build fires only when setConversations
            // was never called.
            if (conversations == null) {
                throw new NullPointerException("Null conversations");
            }
            this.conversations = conversations;
            return this;
        }
        @Override
        public DisplayInbox.Builder setPreviousParams(@Nullable String previousParams) {
            this.previousParams = previousParams;
            return this;
        }
        @Override
        public DisplayInbox.Builder setNextParams(@Nullable String nextParams) {
            this.nextParams = nextParams;
            return this;
        }
        @Override
        public DisplayInbox build() {
            // Collects the names of unset required properties, each with a leading space. With
            // conversations unset, the message reads "Missing required properties: conversations".
            String missing = "";
            if (this.conversations == null) {
                missing += " conversations";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DisplayInbox(
                    this.conversations,
                    this.previousParams,
                    this.nextParams);
        }
    }

}
