package com.oblera.android.rocket.utils;

/**
 * Tells whether the app runs under an Espresso UI test, by looking for Espresso on the class path.
 */
public class UITestUtils {

    private static final String ESPRESSO_CLASS = "android.support.test.espresso.Espresso";

    private UITestUtils() {
        // Hiding default constructor
    }

    public static boolean isEspresso() {
        try {
            Class.forName(ESPRESSO_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
