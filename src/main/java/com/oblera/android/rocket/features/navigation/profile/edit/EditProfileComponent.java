/*
 * Dagger subcomponent, built with EditProfileModule, that injects the edit profile fragment, its
 * preferences fragment and the avatar upload service.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.features.image.service.ChangeAvatarService;

import dagger.Subcomponent;

@Subcomponent(modules = EditProfileModule.class)
public interface EditProfileComponent {

    void inject(EditProfileFragment fragment);

    void inject(EditProfilePreferencesFragment fragment);

    void inject(ChangeAvatarService changeAvatarService);
}
