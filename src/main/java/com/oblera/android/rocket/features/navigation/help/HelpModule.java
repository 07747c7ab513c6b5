/*
 * Supplies HelpWebViewClient instances built with the Context given to the constructor, making a
 * new one on each provide call.
 */
package com.oblera.android.rocket.features.navigation.help;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class HelpModule {

    private final Context context;


    public HelpModule(Context context) {
        this.context = context;
    }

    @Provides
    public HelpWebViewClient provideHelpWebViewClient() {
        return new HelpWebViewClient(context);
    }

}
