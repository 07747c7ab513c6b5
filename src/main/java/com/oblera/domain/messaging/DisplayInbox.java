package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

/**
 * One inbox page as shown: its rows and the paging parameters around them.
 */
@AutoValue
public abstract class DisplayInbox {

    @NonNull
    public abstract List<DisplayConversation> getConversations();

    @Nullable
    public abstract String getPreviousParams();

    @Nullable
    public abstract String getNextParams();

    public abstract Builder toBuilder();

    /**
     * Older conversations can be loaded only while the server sends previous-page parameters.
     */
    public boolean hasPrevious() {
        return ObjectsUtils.isNotEmpty(getPreviousParams());
    }

    public static Builder builder() {
        return new AutoValue_DisplayInbox.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setConversations(List<DisplayConversation> conversations);

        public abstract Builder setPreviousParams(@Nullable String previousParams);

        public abstract Builder setNextParams(@Nullable String nextParams);

        public abstract DisplayInbox build();
    }
}
