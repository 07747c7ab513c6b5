/*
 * Supplies Dagger with the list of deep-link launchers by calling
 * DeepLinkModule.provideDeepLinkLaunchers with one instance from each of seven launcher providers.
 * No provider is consulted until get() runs, and every get() call queries all seven again, in the
 * same order as the module method's parameters. A null list from the module makes get() throw
 * instead of being handed on. create() only wraps the constructor, and
 * proxyProvideDeepLinkLaunchers calls the module method directly with ready-made launchers.
 */
package com.oblera.android.rocket.deeplink;

import com.oblera.android.rocket.deeplink.launchers.AdInsertDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditAdDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditUserDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.PreferencesDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.ProfileDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.RegistrationDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.ShopDeepLinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements Factory, so callers reach the list only through get(); the object itself holds only
 * references.
 */
public final class DeepLinkModule_ProvideDeepLinkLaunchersFactory
    implements Factory<List<DeepLinkLauncher>> {
  /**
   * Module instance whose provideDeepLinkLaunchers method builds the list; it is kept so that each
   * get() call can ask it again.
   */
  private final DeepLinkModule module;

  /**
   * Each launcher provider below is queried only inside get(), so launchers are obtained when the
   * list is requested, not when this factory is built.
   */
  private final Provider<AdInsertDeepLinkLauncher> adInsertDeepLinkLauncherProvider;

  private final Provider<RegistrationDeepLinkLauncher> registrationDeepLinkLauncherProvider;

  private final Provider<PreferencesDeepLinkLauncher> preferencesDeepLinkLauncherProvider;

  private final Provider<EditUserDeepLinkLauncher> editUserDeepLinkLauncherProvider;

  private final Provider<EditAdDeepLinkLauncher> editAdDeepLinkLauncherProvider;

  private final Provider<ShopDeepLinkLauncher>
      shopDeepLinkLauncherProvider;

  private final Provider<ProfileDeepLinkLauncher>
      profileDeepLinkLauncherProvider;

  /**
   * Only stores the references; no provider is called and no argument is checked for null here.
   */
  public DeepLinkModule_ProvideDeepLinkLaunchersFactory(
      DeepLinkModule module,
      Provider<AdInsertDeepLinkLauncher> adInsertDeepLinkLauncherProvider,
      Provider<RegistrationDeepLinkLauncher> registrationDeepLinkLauncherProvider,
      Provider<PreferencesDeepLinkLauncher> preferencesDeepLinkLauncherProvider,
      Provider<EditUserDeepLinkLauncher> editUserDeepLinkLauncherProvider,
      Provider<EditAdDeepLinkLauncher> editAdDeepLinkLauncherProvider,
      Provider<ShopDeepLinkLauncher>
          shopDeepLinkLauncherProvider,
      Provider<ProfileDeepLinkLauncher>
          profileDeepLinkLauncherProvider) {
    this.module = module;
    this.adInsertDeepLinkLauncherProvider = adInsertDeepLinkLauncherProvider;
    this.registrationDeepLinkLauncherProvider = registrationDeepLinkLauncherProvider;
    this.preferencesDeepLinkLauncherProvider = preferencesDeepLinkLauncherProvider;
    this.editUserDeepLinkLauncherProvider = editUserDeepLinkLauncherProvider;
    this.editAdDeepLinkLauncherProvider = editAdDeepLinkLauncherProvider;
    this.shopDeepLinkLauncherProvider = shopDeepLinkLauncherProvider;
    this.profileDeepLinkLauncherProvider = profileDeepLinkLauncherProvider;
  }

  @Override
  public List<DeepLinkLauncher> get() {
    // The arguments are evaluated left to right, so the providers are queried from ad insert
    // through profile before the module runs; Preconditions.checkNotNull throws
    // NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideDeepLinkLaunchers(
            adInsertDeepLinkLauncherProvider.get(),
            registrationDeepLinkLauncherProvider.get(),
            preferencesDeepLinkLauncherProvider.get(),
            editUserDeepLinkLauncherProvider.get(),
            editAdDeepLinkLauncherProvider.get(),
            shopDeepLinkLauncherProvider.get(),
            profileDeepLinkLauncherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same parameter order as the constructor; swapping two providers of
   * different launcher types would not compile, but the order must still match the module method.
   */
  public static Factory<List<DeepLinkLauncher>> create(
      DeepLinkModule module,
      Provider<AdInsertDeepLinkLauncher> adInsertDeepLinkLauncherProvider,
      Provider<RegistrationDeepLinkLauncher> registrationDeepLinkLauncherProvider,
      Provider<PreferencesDeepLinkLauncher> preferencesDeepLinkLauncherProvider,
      Provider<EditUserDeepLinkLauncher> editUserDeepLinkLauncherProvider,
      Provider<EditAdDeepLinkLauncher> editAdDeepLinkLauncherProvider,
      Provider<ShopDeepLinkLauncher>
          shopDeepLinkLauncherProvider,
      Provider<ProfileDeepLinkLauncher>
          profileDeepLinkLauncherProvider) {
    return new DeepLinkModule_ProvideDeepLinkLaunchersFactory(
        module,
        adInsertDeepLinkLauncherProvider,
        registrationDeepLinkLauncherProvider,
        preferencesDeepLinkLauncherProvider,
        editUserDeepLinkLauncherProvider,
        editAdDeepLinkLauncherProvider,
        shopDeepLinkLauncherProvider,
        profileDeepLinkLauncherProvider);
  }

  /**
   * Calls the module method directly with instances the caller already holds, so unlike get() it
   * uses no providers and applies no null check to the result.
   */
  public static List<DeepLinkLauncher> proxyProvideDeepLinkLaunchers(
      DeepLinkModule instance,
      AdInsertDeepLinkLauncher adInsertDeepLinkLauncher,
      RegistrationDeepLinkLauncher registrationDeepLinkLauncher,
      PreferencesDeepLinkLauncher preferencesDeepLinkLauncher,
      EditUserDeepLinkLauncher editUserDeepLinkLauncher,
      EditAdDeepLinkLauncher editAdDeepLinkLauncher,
      ShopDeepLinkLauncher
          shopDeepLinkLauncher,
      ProfileDeepLinkLauncher
          profileDeepLinkLauncher) {
    return instance.provideDeepLinkLaunchers(
        adInsertDeepLinkLauncher,
        registrationDeepLinkLauncher,
        preferencesDeepLinkLauncher,
        editUserDeepLinkLauncher,
        editAdDeepLinkLauncher,
        shopDeepLinkLauncher,
        profileDeepLinkLauncher);
  }
}
