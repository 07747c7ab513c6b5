package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * A conversation with one page of its messages as shown, and the paging parameters around them.
 */
@AutoValue
public abstract class DisplayConversationMessages {

    @Nullable
    public abstract DisplayConversation getConversation();

    @NonNull
    public abstract List<DisplayMessage> getMessages();

    @Nullable
    public abstract String getPreviousParams();

    @Nullable
    public abstract String getNextParams();
}
