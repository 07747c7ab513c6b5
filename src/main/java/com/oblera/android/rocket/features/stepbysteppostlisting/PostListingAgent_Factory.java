/*
 * A Dagger Factory that builds PostListingAgent from five Providers. Each get() asks every
 * provider for an instance and constructs a new agent, passing the instances in the constructor's
 * order. create wraps the providers in a factory. newPostListingAgent builds an agent straight
 * from given instances, taking two of them as Object and casting them.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.oblera.android.rocket.categories.CategoriesAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostListingAgent_Factory implements Factory<PostListingAgent> {
  /**
   * Each field is the provider for one constructor argument, and get() reads from it on every
   * call.
   */
  private final Provider<PostListingDataSource> dataSourceProvider;
  private final Provider<CategoriesAgent> categoriesAgentProvider;
  private final Provider<DraftDataSource> draftDataSourceProvider;
  private final Provider<StepsDataSource> stepsDataSourceProvider;
  private final Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider;

  public PostListingAgent_Factory(
      Provider<PostListingDataSource> dataSourceProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<DraftDataSource> draftDataSourceProvider,
      Provider<StepsDataSource> stepsDataSourceProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.categoriesAgentProvider = categoriesAgentProvider;
    this.draftDataSourceProvider = draftDataSourceProvider;
    this.stepsDataSourceProvider = stepsDataSourceProvider;
    this.stepByStepSessionAgentProvider = stepByStepSessionAgentProvider;
  }

  /**
   * The arguments follow the constructor order: data source, categories agent, draft source, steps
   * source, session agent. Reordering the providers here would pass the wrong dependency.
   */
  @Override
  public PostListingAgent get() {
    return new PostListingAgent(
        dataSourceProvider.get(),
        categoriesAgentProvider.get(),
        draftDataSourceProvider.get(),
        stepsDataSourceProvider.get(),
        stepByStepSessionAgentProvider.get());
  }

  /**
   * Only stores the providers; no instance is requested until get() is called.
   */
  public static Factory<PostListingAgent> create(
      Provider<PostListingDataSource> dataSourceProvider,
      Provider<CategoriesAgent> categoriesAgentProvider,
      Provider<DraftDataSource> draftDataSourceProvider,
      Provider<StepsDataSource> stepsDataSourceProvider,
      Provider<StepByStepSessionAgent> stepByStepSessionAgentProvider) {
    return new PostListingAgent_Factory(
        dataSourceProvider,
        categoriesAgentProvider,
        draftDataSourceProvider,
        stepsDataSourceProvider,
        stepByStepSessionAgentProvider);
  }

  /**
   * The first and fourth arguments are cast to PostListingDataSource and StepsDataSource, so an
   * object of another type fails with a ClassCastException here.
   */
  public static PostListingAgent newPostListingAgent(
      Object dataSource,
      CategoriesAgent categoriesAgent,
      DraftDataSource draftDataSource,
      Object stepsDataSource,
      StepByStepSessionAgent stepByStepSessionAgent) {
    return new PostListingAgent(
        (PostListingDataSource) dataSource,
        categoriesAgent,
        draftDataSource,
        (StepsDataSource) stepsDataSource,
        stepByStepSessionAgent);
  }
}
