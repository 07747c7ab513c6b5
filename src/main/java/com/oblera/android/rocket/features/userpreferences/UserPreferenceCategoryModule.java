/*
 * Dagger module with no bindings, passed to the component builder.
 */
package com.oblera.android.rocket.features.userpreferences;

import dagger.Module;

@Module
class UserPreferenceCategoryModule {

    UserPreferenceCategoryModule() {
    }
}
