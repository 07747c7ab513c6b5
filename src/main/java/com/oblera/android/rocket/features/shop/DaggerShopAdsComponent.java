/*
 * Dagger component that injects ShopAdsFragment. It is built through Builder from a required
 * ShopAdsModule, an optional ImagesModule and a required parent RocketComponent. initialize()
 * wires the whole provider graph once: a network ads data source and a request-params mapper feed
 * an ads agent. That agent, together with the categories agent and an avatar size, feeds
 * GetAdsUseCase. The use case, plus a shop id and a user id from ShopAdsModule, then feeds
 * ShopAdsPresenter. Values owned by the parent component are fetched lazily through small adapter
 * providers, which reject null.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.ads.AdsAgent_Factory;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.ads.GetAdsUseCase_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.image.ImagesModule_ProvideAdListAvatarSizeInPixelsFactory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShopAdsComponent implements ShopAdsComponent {
  /**
   * None of these providers is wrapped in a caching provider in this class, so object lifetimes
   * depend on the factories themselves.
   */
  private Provider<GetAdsUseCase> getAdsUseCaseProvider;

  private Provider<ShopAdsPresenter> shopAdsPresenterProvider;

  private MembersInjector<ShopAdsFragment> shopAdsFragmentMembersInjector;

  private DaggerShopAdsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The graph is assembled from the inside out. The endpoints and Houston adapters go into the
    // data source factory, the data source and mapper go into the ads agent factory, and the
    // agent, categories agent and avatar-size factory go into the use case factory.
    this.getAdsUseCaseProvider = GetAdsUseCase_Factory.create(
        AdsAgent_Factory.create(
            NetworkAdsDataSource_Factory.create(
                new com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(
                    builder.rocketComponent),
                new com_oblera_android_rocket_RocketComponent_houstonAgent(builder.rocketComponent)),
            RequestParamsBuilderMapper_Factory.create()),
        new com_oblera_android_rocket_RocketComponent_provideCategoryAgent(builder.rocketComponent),
        ImagesModule_ProvideAdListAvatarSizeInPixelsFactory.create(
            builder.imagesModule,
            new com_oblera_android_rocket_RocketComponent_rocketApplication(
                builder.rocketComponent)));

    // Must run after getAdsUseCaseProvider is assigned, because its current value is passed in.
    // The shop and user ids come from the module the caller supplied to the builder.
    this.shopAdsPresenterProvider = ShopAdsPresenter_Factory.create(
        getAdsUseCaseProvider,
        ShopAdsModule_ProvideShopIdFactory.create(builder.shopAdsModule),
        ShopAdsModule_ProvideUserIdFactory.create(builder.shopAdsModule));

    // The categories agent adapter is created again here rather than reused. Both instances call
    // the same parent method, so each get() asks RocketComponent afresh either way.
    this.shopAdsFragmentMembersInjector =
        ShopAdsFragment_MembersInjector.create(
            shopAdsPresenterProvider,
            new com_oblera_android_rocket_RocketComponent_getAnalyticUtils(builder.rocketComponent),
            new com_oblera_android_rocket_RocketComponent_provideCategoryAgent(builder.rocketComponent));
  }

  @Override
  public void inject(ShopAdsFragment fragment) {
    // Fills the fragment's injected fields, reading every provider at the moment of the call.
    shopAdsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ShopAdsModule shopAdsModule;

    private ImagesModule imagesModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    public ShopAdsComponent build() {
      // ImagesModule is the only module that gets a default when not supplied. A missing
      // ShopAdsModule or RocketComponent makes build() throw an IllegalStateException naming the
      // missing class.
      if (imagesModule == null) {
        this.imagesModule = new ImagesModule();
      }
      if (shopAdsModule == null) {
        throw new IllegalStateException(
            ShopAdsModule.class.getCanonicalName() + " must be set");
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(
            RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopAdsComponent(this);
    }

    public Builder shopAdsModule(ShopAdsModule shopAdsModule) {
      // checkNotNull throws on a null argument, so each builder field is either unset or non-null.
      this.shopAdsModule = Preconditions.checkNotNull(shopAdsModule);
      return this;
    }

    public Builder imagesModule(ImagesModule imagesModule) {
      this.imagesModule = Preconditions.checkNotNull(imagesModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Each get() calls rocketAPIEndpoints() on the parent again and throws a NullPointerException
   * with the given message if it returns null. The other adapters in this class follow the same
   * pattern.
   */
  private static class com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints implements Provider<RocketAPIEndpoints> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketAPIEndpoints(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }
    @Override
    public RocketAPIEndpoints get() {
      return Preconditions.checkNotNull(
          rocketComponent.rocketAPIEndpoints(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the parent's houstonAgent() method as a provider of HoustonValues.
   */
  private static class com_oblera_android_rocket_RocketComponent_houstonAgent implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_houstonAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }
    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(
          rocketComponent.houstonAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used twice: once as an input to the use case and once for the fragment's injector.
   */
  private static class com_oblera_android_rocket_RocketComponent_provideCategoryAgent implements Provider<CategoriesAgent> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_provideCategoryAgent(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }
    @Override
    public CategoriesAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideCategoryAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the application that ImagesModule uses to compute the avatar size for the ad list.
   */
  private static class com_oblera_android_rocket_RocketComponent_rocketApplication implements Provider<RocketApplication> {
    private final RocketComponent rocketComponent;

    com_oblera_android_rocket_RocketComponent_rocketApplication(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }
    @Override
    public RocketApplication get() {
      return Preconditions.checkNotNull(
          rocketComponent.rocketApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the fragment's members injector.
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
