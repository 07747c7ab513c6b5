/*
 * Gives SessionMessaging an immutable AutoValue form that holds an id and a token, both nullable.
 * Equality and hash code are generated from both fields.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.session.SessionMessaging;

@AutoValue
public abstract class ImmutableSessionMessaging implements SessionMessaging {

    public static ImmutableSessionMessaging create(@Nullable String id, @Nullable String token) {
        return new AutoValue_ImmutableSessionMessaging(id, token);
    }

    @Nullable
    @Override
    public abstract String getId();

    @Nullable
    @Override
    public abstract String getToken();
}
