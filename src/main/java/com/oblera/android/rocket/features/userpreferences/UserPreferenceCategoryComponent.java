/*
 * Dagger component, scoped per activity, combining RocketComponent's bindings with
 * UserPreferenceCategoryModule to inject the category fragment's fields.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.mvp.PerActivity;

import dagger.Component;

@PerActivity @Component(dependencies = RocketComponent.class,
    modules = UserPreferenceCategoryModule.class) interface UserPreferenceCategoryComponent {

  void inject(UserPreferenceCategoryFragment userPreferenceCategoryFragment);
}
