/*
 * Selects between email and mobile login; code switching on it must handle both constants.
 */
package com.oblera.android.rocket.features.signup;

enum LoginMode {
    EMAIL,
    MOBILE
}
