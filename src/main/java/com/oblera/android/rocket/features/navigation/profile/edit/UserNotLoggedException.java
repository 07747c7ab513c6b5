/*
 * Checked exception that adds nothing to Exception.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

class UserNotLoggedException extends Exception {
}
