/*
 * Turns a drawable resource id into a Drawable with ContextCompat.getDrawable. Renderers take it
 * as a constructor argument, so the lookup can be swapped.
 */
package com.oblera.domain.messaging.ui.conversation.renderers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class DrawableProviderWrapper {

    public Drawable getDrawable(@NonNull Context context, @DrawableRes int backgroundRes) {
        return ContextCompat.getDrawable(context, backgroundRes);
    }
}
