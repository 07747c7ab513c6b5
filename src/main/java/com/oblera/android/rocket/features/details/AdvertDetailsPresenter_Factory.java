/*
 * Creates AdvertDetailsPresenter instances for dependency injection. It holds one provider per
 * constructor dependency. Each get() asks all six providers for an instance and passes them in the
 * constructor's order, so whether collaborators are shared depends on those providers. create
 * wraps the providers in a factory, and newAdvertDetailsPresenter reaches the package-private
 * constructor for callers that already hold the dependencies.
 */
package com.oblera.android.rocket.features.details;

import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.data.MyAdsAgent;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * AdvertDetailsPresenter Factory
 */
public final class AdvertDetailsPresenter_Factory implements Factory<AdvertDetailsPresenter> {
  private final Provider<CategoriesAgent> categoriesAgentProvider;

  private final Provider<MyAdsAgent> myAdsAgentProvider;

  private final Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider;

  private final Provider<GetAdsUseCase> getAdsUseCaseProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  public AdvertDetailsPresenter_Factory(Provider<CategoriesAgent> categoriesAgentProvider, Provider<MyAdsAgent> myAdsAgentProvider, Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider, Provider<GetAdsUseCase> getAdsUseCaseProvider, Provider<AnalyticUtils> analyticUtilsProvider, Provider<AuthenticationAgent> authenticationAgentProvider) {
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.myAdsAgentProvider = myAdsAgentProvider;
    this.getAdDetailsUseCaseProvider = getAdDetailsUseCaseProvider;
    this.getAdsUseCaseProvider = getAdsUseCaseProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
  }

  @Override
  public AdvertDetailsPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance of its own.
    return newAdvertDetailsPresenter(categoriesAgentProvider.get(), myAdsAgentProvider.get(), getAdDetailsUseCaseProvider.get(), getAdsUseCaseProvider.get(), analyticUtilsProvider.get(), authenticationAgentProvider.get());
  }

  public static Factory<AdvertDetailsPresenter> create(Provider<CategoriesAgent> categoriesAgentProvider, Provider<MyAdsAgent> myAdsAgentProvider, Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider, Provider<GetAdsUseCase> getAdsUseCaseProvider, Provider<AnalyticUtils> analyticUtilsProvider, Provider<AuthenticationAgent> authenticationAgentProvider) {
    return new AdvertDetailsPresenter_Factory(categoriesAgentProvider, myAdsAgentProvider, getAdDetailsUseCaseProvider, getAdsUseCaseProvider, analyticUtilsProvider, authenticationAgentProvider);
  }

  public static AdvertDetailsPresenter newAdvertDetailsPresenter(CategoriesAgent categoriesAgent, MyAdsAgent myAdsAgent, GetAdDetailsUseCase getAdDetailsUseCase, GetAdsUseCase getAdsUseCase, AnalyticUtils analyticUtils, AuthenticationAgent authenticationAgent) {
    // Argument order must match the constructor: categories, my ads, ad details, ads, analytics,
    // authentication.
    return new AdvertDetailsPresenter(categoriesAgent, myAdsAgent, getAdDetailsUseCase, getAdsUseCase, analyticUtils, authenticationAgent);
  }
}
