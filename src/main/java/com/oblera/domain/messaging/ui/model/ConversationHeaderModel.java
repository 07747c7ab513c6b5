/*
 * Immutable header data for a conversation view: display text, the conversation and partner ids,
 * and a conversation item. The builder can be filled one field at a time or in bulk. headerModel
 * copies the text fields from a HeaderEmbeddedModel, and conversationRequest copies the identity
 * fields from a ConversationRequest. Every field may end up null.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.model.HeaderEmbeddedModel;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

@AutoValue
public abstract class ConversationHeaderModel {

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getContent();

    @Nullable
    public abstract String getShowMoreText();

    @Nullable
    public abstract ConversationItem getConversationItem();

    @Nullable
    public abstract String getConversationId();

    @Nullable
    public abstract String getPartnerId();

    public static Builder builder() {
        return new AutoValue_ConversationHeaderModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTitle(@Nullable String title);

        public abstract Builder setContent(@Nullable String content);

        public abstract Builder setShowMoreText(@Nullable String showMoreText);

        public abstract Builder setConversationItem(@Nullable ConversationItem conversationItem);

        public abstract Builder setConversationId(@Nullable String conversationId);

        public abstract Builder setPartnerId(@Nullable String partnerId);

        public abstract ConversationHeaderModel build();

        public Builder headerModel(HeaderEmbeddedModel headerEmbeddedModel) {
            // Fills only title, content and show-more text; a null argument throws
            // NullPointerException on the first getter call.
            return setTitle(headerEmbeddedModel.getTitle())
                    .setContent(headerEmbeddedModel.getContent())
                    .setShowMoreText(headerEmbeddedModel.getShowMoreText());
        }

        public Builder conversationRequest(ConversationRequest conversationRequest) {
            // Calls generateConversationItem on each use, so the item comes from the request
            // rather than being supplied separately; later setter calls still override these
            // values.
            return setConversationId(conversationRequest.conversationId())
                    .setPartnerId(conversationRequest.partnerId())
                    .setConversationItem(conversationRequest.generateConversationItem());
        }

    }

}
