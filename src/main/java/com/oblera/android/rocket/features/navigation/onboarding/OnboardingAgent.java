/*
 * Remembers, per onboarding hint, whether it has already been shown, as boolean flags in the
 * injected SharedPreferences. Callers ask shouldShowHint before showing a hint and call
 * setHintShown once it has appeared.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import javax.inject.Inject;

public class OnboardingAgent {

    public enum Hint {
        GetStarted("GetStarted"), Filters("Filters"), Location("Location");

        /**
         * Stored text that forms the preference key, so renaming a constant keeps its flag, while
         * changing this text starts the hint over.
         */
        final String id;

        Hint(String id) {
            this.id = id;
        }
    }

    private static final String HINT_ID_PREFIX = "HINT_ID_PREFIX_";

    private final SharedPreferences sharedPreferences;

    @Inject
    public OnboardingAgent(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @NonNull
    private String createPrefKey(Hint hint) {
        // Filters, for example, maps to the key HINT_ID_PREFIX_Filters.
        return HINT_ID_PREFIX + hint.id;
    }

    public boolean shouldShowHint(Hint hint) {
        // A missing key reads as false, so every hint is due on a fresh install.
        return !sharedPreferences.getBoolean(createPrefKey(hint), false);
    }

    public void setHintShown(Hint hint) {
        // apply saves in the background but updates the in-memory value at once, so shouldShowHint
        // returns false straight after this call.
        sharedPreferences.edit().putBoolean(createPrefKey(hint), true).apply();
    }

    /**
     * Marks every hint as already shown.
     */
    public void setAllShown() {
        for (Hint hint : Hint.values()) {
            setHintShown(hint);
        }
    }
}
