/*
 * Dagger component that injects both ShopInfoFragment and ShopActivity, using a required parent
 * RocketComponent. initialize() builds the fragment's chain from the shop agent adapter to
 * GetShopUseCase to ShopPresenter. It also builds adapters for the Glide RequestManager and
 * AnalyticUtils, which go into the activity's injector. Each inject overload then fills the fields
 * of its target from these providers.
 */
package com.oblera.android.rocket.features.shop;

import com.bumptech.glide.RequestManager;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShopComponent implements ShopComponent {
  private Provider<GetShopUseCase> getShopUseCaseProvider;

  private Provider<ShopPresenter> shopPresenterProvider;

  private MembersInjector<ShopInfoFragment> shopInfoFragmentMembersInjector;

  /**
   * Kept in fields only so they can be handed to the activity injector. The fragment never uses
   * them.
   */
  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<RequestManager> getGlideRequestManagerProvider;

  private MembersInjector<ShopActivity> shopActivityMembersInjector;

  private DaggerShopComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The order matters here: the use case provider has to exist before the presenter factory, and
    // the presenter provider before the fragment injector, because each step takes the one before
    // it.
    this.getShopUseCaseProvider =
        GetShopUseCase_Factory.create(
            new com_oblera_android_rocket_RocketComponent_provideShopAgent(builder.rocketComponent));

    this.shopPresenterProvider = ShopPresenter_Factory.create(getShopUseCaseProvider);

    this.shopInfoFragmentMembersInjector =
        ShopInfoFragment_MembersInjector.create(shopPresenterProvider);

    // Both adapters must be assigned before shopActivityMembersInjector is created, since their
    // field values are captured at that point.
    this.getGlideRequestManagerProvider =
        new com_oblera_android_rocket_RocketComponent_getGlideRequestManager(
            builder.rocketComponent);

    this.getAnalyticUtilsProvider =
        new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(
            builder.rocketComponent);

    this.shopActivityMembersInjector =
        ShopActivity_MembersInjector.create(
            getGlideRequestManagerProvider, getAnalyticUtilsProvider);
  }

  @Override
  public void inject(ShopInfoFragment fragment) {
    // The compiler picks between the two inject overloads by the static type of the argument.
    shopInfoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ShopActivity activity) {
    shopActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RocketComponent rocketComponent;

    private Builder() {}

    public ShopComponent build() {
      // RocketComponent is the only dependency, and without it build() throws an
      // IllegalStateException naming the missing class.
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopComponent(this);
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Each get() asks the parent for the Glide RequestManager again and throws a
   * NullPointerException if it returns null.
   */
  private static class com_oblera_android_rocket_RocketComponent_getGlideRequestManager implements Provider<RequestManager> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getGlideRequestManager(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }
    @Override
    public RequestManager get() {
      return Preconditions.checkNotNull(
          rocketComponent.getGlideRequestManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The starting point of the fragment's chain, it is read by GetShopUseCase_Factory each time a
   * use case is built.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideShopAgent implements Provider<ShopAgent> {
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
   * Feeds only ShopActivity's injector, in the same way as the Glide adapter.
   */
  private static class com_oblera_android_rocket_RocketComponent_getAnalyticUtils implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_getAnalyticUtils(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }
    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(
          rocketComponent.getAnalyticUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
