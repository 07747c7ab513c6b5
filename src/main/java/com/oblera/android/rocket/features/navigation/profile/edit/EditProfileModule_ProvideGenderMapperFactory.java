/*
 * Dagger factory for GenderMapper. Each get() first resolves the RocketApplication from its
 * provider and then passes it to EditProfileModule.provideGenderMapper.
 */
package com.oblera.android.rocket.features.navigation.profile.edit;

import com.oblera.android.rocket.RocketApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideGenderMapperFactory implements Factory<GenderMapper> {
  private final EditProfileModule module;

  /**
   * The provider is resolved inside get(), not in the constructor, so the application is looked up
   * once per request.
   */
  private final Provider<RocketApplication> contextProvider;

  public EditProfileModule_ProvideGenderMapperFactory(
      EditProfileModule module, Provider<RocketApplication> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GenderMapper get() {
    // If the module returns null, this throws a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideGenderMapper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GenderMapper> create(
      EditProfileModule module, Provider<RocketApplication> contextProvider) {
    return new EditProfileModule_ProvideGenderMapperFactory(module, contextProvider);
  }
}
