/*
 * Dagger module that supplies a new OnboardingHintFactory, and an OnboardingAgent built on the
 * SharedPreferences the graph provides.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class OnboardingModule {

    @Provides public OnboardingHintFactory provideOnboardingDialogFactory() {
        return new OnboardingHintFactory();
    }

    @Provides public OnboardingAgent provideOnboardingAgent(SharedPreferences sharedPreferences) {
        return new OnboardingAgent(sharedPreferences);
    }
}
