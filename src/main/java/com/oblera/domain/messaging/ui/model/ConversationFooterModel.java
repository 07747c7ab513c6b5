/*
 * Value wrapper around a ConversationRequest; create passes the request to the concrete class,
 * which throws NullPointerException on null.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

@AutoValue
public abstract class ConversationFooterModel {

    public abstract @NonNull
    ConversationRequest request();

    public static ConversationFooterModel create(ConversationRequest request) {
        return new AutoValue_ConversationFooterModel(request);
    }

}
