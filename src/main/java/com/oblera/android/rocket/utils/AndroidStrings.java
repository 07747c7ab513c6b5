/*
 * Resolves string resource ids through an Android Context, so users of StringsAgent need no
 * Context themselves.
 */
package com.oblera.android.rocket.utils;

import android.content.Context;

public class AndroidStrings implements StringsAgent {

    private final Context context;

    public AndroidStrings(Context context) {
        this.context = context;
    }

    @Override
    public String findById(int id) {
        return context.getString(id);
    }
}
