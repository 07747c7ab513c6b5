/*
 * Assembles the object graph that injects a DeepLinkReceiverActivity with a DeepLinkResolver.
 * Builder collects a DeepLinkModule and a RocketComponent, refuses to build without both, and
 * hands itself to the private constructor. initialize then wires providers bottom-up: the module's
 * navigator, three agents fetched from RocketComponent, seven launchers built from the navigator
 * and those agents, the launcher list, the resolver, and finally the members injector. inject
 * hands the activity to that members injector.
 */
package com.oblera.android.rocket.deeplink;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.deeplink.launchers.AdInsertDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.AdInsertDeepLinkLauncher_Factory;
import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditAdDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditAdDeepLinkLauncher_Factory;
import com.oblera.android.rocket.deeplink.launchers.EditUserDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.EditUserDeepLinkLauncher_Factory;
import com.oblera.android.rocket.deeplink.launchers.PreferencesDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.PreferencesDeepLinkLauncher_Factory;
import com.oblera.android.rocket.deeplink.launchers.ProfileDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.ProfileDeepLinkLauncher_Factory;
import com.oblera.android.rocket.deeplink.launchers.RegistrationDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.RegistrationDeepLinkLauncher_Factory;
import com.oblera.android.rocket.deeplink.launchers.ShopDeepLinkLauncher;
import com.oblera.android.rocket.deeplink.launchers.ShopDeepLinkLauncher_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.shop.ShopAgent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerDeepLinkComponent implements DeepLinkComponent {
  /**
   * Each provider field is assigned once in initialize and read only by providers created after it
   * there.
   */
  private Provider<DeepLinkNavigator> provideDeepLinkNavigatorProvider;

  private Provider<AdInsertDeepLinkLauncher> adInsertDeepLinkLauncherProvider;

  private Provider<RegistrationDeepLinkLauncher> registrationDeepLinkLauncherProvider;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<PreferencesDeepLinkLauncher> preferencesDeepLinkLauncherProvider;

  private Provider<EditUserDeepLinkLauncher> editUserDeepLinkLauncherProvider;

  private Provider<EditAdDeepLinkLauncher> editAdDeepLinkLauncherProvider;

  private Provider<ShopAgent> provideShopAgentProvider;

  private Provider<ShopDeepLinkLauncher> shopDeepLinkLauncherProvider;

  private Provider<ProfileAgent> getProfileAgentProvider;

  private Provider<ProfileDeepLinkLauncher> profileDeepLinkLauncherProvider;

  private Provider<List<DeepLinkLauncher>> provideDeepLinkLaunchersProvider;

  private Provider<DeepLinkResolver> provideDeepLinkResolverProvider;

  private MembersInjector<DeepLinkReceiverActivity> deepLinkReceiverActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked that both dependencies are
   * set.
   */
  private DaggerDeepLinkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each provider is passed providers assigned before it, and a
   * field not yet assigned would be passed as null. So every provider must stay below everything
   * it depends on.
   */
  private void initialize(final Builder builder) {

    this.provideDeepLinkNavigatorProvider =
        DeepLinkModule_ProvideDeepLinkNavigatorFactory.create(builder.deepLinkModule);

    // The noOp members injector means a launcher gets nothing injected after construction; the
    // navigator provider reaches it through the factory instead.
    this.adInsertDeepLinkLauncherProvider =
        AdInsertDeepLinkLauncher_Factory.create(
            MembersInjectors.<AdInsertDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider);

    this.registrationDeepLinkLauncherProvider =
        RegistrationDeepLinkLauncher_Factory.create(
            MembersInjectors.<RegistrationDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider);

    // Agents are not built here; these adapters forward to RocketComponent, and the launchers
    // below reach them through the Provider interface.
    this.authenticationAgentProvider =
        new com_oblera_android_rocket_RocketComponent_authenticationAgent(
            builder.rocketComponent);

    // The preferences, edit-user and edit-ad launchers share this authentication provider, and
    // each also takes the navigator.
    this.preferencesDeepLinkLauncherProvider =
        PreferencesDeepLinkLauncher_Factory.create(
            MembersInjectors.<PreferencesDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider,
            authenticationAgentProvider);

    this.editUserDeepLinkLauncherProvider =
        EditUserDeepLinkLauncher_Factory.create(
            MembersInjectors.<EditUserDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider,
            authenticationAgentProvider);

    this.editAdDeepLinkLauncherProvider =
        EditAdDeepLinkLauncher_Factory.create(
            MembersInjectors.<EditAdDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider,
            authenticationAgentProvider);

    this.provideShopAgentProvider =
        new com_oblera_android_rocket_RocketComponent_provideShopAgent(builder.rocketComponent);

    // The shop and profile launchers take their own agent provider alongside the navigator.
    this.shopDeepLinkLauncherProvider =
        ShopDeepLinkLauncher_Factory.create(
            MembersInjectors.<ShopDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider,
            provideShopAgentProvider);

    this.getProfileAgentProvider =
        new com_oblera_android_rocket_RocketComponent_getProfileAgent(builder.rocketComponent);

    this.profileDeepLinkLauncherProvider =
        ProfileDeepLinkLauncher_Factory.create(
            MembersInjectors.<ProfileDeepLinkLauncher>noOp(),
            provideDeepLinkNavigatorProvider,
            getProfileAgentProvider);

    // The seven launcher providers are passed in the same order as
    // DeepLinkModule.provideDeepLinkLaunchers declares its parameters, and that method adds them
    // to its list in that order.
    this.provideDeepLinkLaunchersProvider =
        DeepLinkModule_ProvideDeepLinkLaunchersFactory.create(
            builder.deepLinkModule,
            adInsertDeepLinkLauncherProvider,
            registrationDeepLinkLauncherProvider,
            preferencesDeepLinkLauncherProvider,
            editUserDeepLinkLauncherProvider,
            editAdDeepLinkLauncherProvider,
            shopDeepLinkLauncherProvider,
            profileDeepLinkLauncherProvider);

    // The resolver depends only on the module and the launcher list, so it is wired after all
    // launchers.
    this.provideDeepLinkResolverProvider =
        DeepLinkModule_ProvideDeepLinkResolverFactory.create(
            builder.deepLinkModule, provideDeepLinkLaunchersProvider);

    // Last step, because the activity's injector needs the resolver provider, which in turn needs
    // everything above.
    this.deepLinkReceiverActivityMembersInjector =
        DeepLinkReceiverActivity_MembersInjector.create(provideDeepLinkResolverProvider);
  }

  @Override
  public void inject(DeepLinkReceiverActivity deepLinkReceiverActivity) {
    // Fills the activity's injected members with a resolver obtained from
    // provideDeepLinkResolverProvider.
    deepLinkReceiverActivityMembersInjector.injectMembers(deepLinkReceiverActivity);
  }

  /**
   * Collects both required dependencies; either setter may be called again to replace a value
   * before build.
   */
  public static final class Builder {
    private DeepLinkModule deepLinkModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * Each build returns a new component with its own providers; a missing dependency throws
     * IllegalStateException naming the missing type.
     */
    public DeepLinkComponent build() {
      if (deepLinkModule == null) {
        throw new IllegalStateException(
            DeepLinkModule.class.getCanonicalName() + " must be set");
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeepLinkComponent(this);
    }

    public Builder deepLinkModule(DeepLinkModule deepLinkModule) {
      // Null is rejected when the setter is called, so build's null checks only catch a setter
      // that was never called.
      this.deepLinkModule = Preconditions.checkNotNull(deepLinkModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapts RocketComponent.authenticationAgent to a Provider; it keeps the component and asks it
   * again on every get.
   */
  private static class com_oblera_android_rocket_RocketComponent_authenticationAgent
      implements Provider<AuthenticationAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_authenticationAgent(
        RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AuthenticationAgent get() {
      // Turns a null from the component into a NullPointerException with this message, instead of
      // passing null on to a launcher.
      return Preconditions.checkNotNull(
          rocketComponent.authenticationAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adaptation for provideShopAgent, used by the shop launcher.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideShopAgent
      implements Provider<ShopAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideShopAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ShopAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideShopAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adaptation for getProfileAgent, used by the profile launcher.
   */
  private static class com_oblera_android_rocket_RocketComponent_getProfileAgent
      implements Provider<ProfileAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getProfileAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public ProfileAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.getProfileAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
