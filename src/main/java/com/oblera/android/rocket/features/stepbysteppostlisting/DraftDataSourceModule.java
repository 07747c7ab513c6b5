/*
 * Dagger module whose provides method builds a new DraftDataSource from the injected
 * SharedPreferences.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module public class DraftDataSourceModule {

  @Provides DraftDataSource providesDraftDataSource(SharedPreferences sharedPreferences) {
    return new DraftDataSource(sharedPreferences);
  }
}
