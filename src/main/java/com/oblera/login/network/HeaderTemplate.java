/*
 * Pairs a header name with a format template into which an access token is substituted.
 */
package com.oblera.login.network;

import android.support.annotation.NonNull;

import com.oblera.login.internal.util.Preconditions;

import java.util.Locale;

public class HeaderTemplate {

    private final String key;
    private final String valueTemplate;

    public HeaderTemplate(@NonNull final String key,
                          @NonNull final String valueTemplate) {
        Preconditions.checkNotNull(key, valueTemplate);

        this.key = key;
        this.valueTemplate = valueTemplate;
    }

    public String getKey() {
        return this.key;
    }

    public String getValueWithReplacement(@NonNull final String replacement) {
        Preconditions.checkNotNull(replacement);

        // For template "Bearer %s" and token "abc", the result is "Bearer abc". The fixed locale
        // keeps formatting independent of device settings.
        return String.format(Locale.ENGLISH, this.valueTemplate, replacement);
    }

}
