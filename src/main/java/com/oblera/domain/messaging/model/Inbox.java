/*
 * One page of inbox conversations, with the parameters for fetching the previous and next pages.
 * All three values may be null. InboxMapper builds it from an InboxDTO.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class Inbox {
    @Nullable
    public abstract List<InboxConversation> getConversations();

    @Nullable
    public abstract String getPreviousParams();

    @Nullable
    public abstract String getNextParams();

    public static Inbox create(@Nullable List<InboxConversation> conversations, @Nullable String previousParams, @Nullable String nextParams) {
        return new AutoValue_Inbox(conversations, previousParams, nextParams);
    }

}
