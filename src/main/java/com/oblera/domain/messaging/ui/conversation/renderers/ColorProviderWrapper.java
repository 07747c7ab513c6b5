/*
 * Thin wrapper around ContextCompat.getColor that turns a colour resource id into a resolved
 * colour int. Because it is an instance method, callers can pass in a different object.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class ColorProviderWrapper {

    public static ColorProviderWrapper create() {
        return new ColorProviderWrapper();
    }

    @ColorInt
    public int getColor(@NonNull Context context, @ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }
}
