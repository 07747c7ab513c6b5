/*
 * Builds and holds the object graph for the Rocket application. A Builder collects the module
 * instances, and the private constructor wires every Provider and MembersInjector field in two
 * passes. The interface methods then either return objects or fill the injectable fields of
 * objects created elsewhere. Providers wrapped in DoubleCheck return one cached instance for the
 * component's lifetime, while unwrapped ones call their factory on every get(), so whether two
 * consumers share state depends on that wrapping. Wiring order matters because each factory keeps
 * the provider references it is given at creation. A per-call profile-editing subcomponent reuses
 * the parent's providers alongside its own.
 */
package com.oblera.android.rocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.apollographql.apollo.ApolloClient;
import com.appboy.Appboy;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.android.rocket.ads.AdsAgent;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.ads.AdsModule_ProvidesAdsAgentFactory;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.ads.GetAdsUseCase_Factory;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase_Factory;
import com.oblera.android.rocket.ads.NetworkAdsDataSource_Factory;
import com.oblera.android.rocket.ads.RequestParamsBuilderMapper_Factory;
import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.analytics.AnalyticsAgent_Factory;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingAgent;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingAgent_Factory;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingHelper;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingHelper_Factory;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingRules_Factory;
import com.oblera.android.rocket.appindexing.discovery.GetDiscoveryAppIndexingTitle_Factory;
import com.oblera.android.rocket.appindexing.discovery.GetDiscoveryAppIndexingUrl_Factory;
import com.oblera.android.rocket.appindexing.discovery.GetDiscoveryListingType_Factory;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.categories.LocalCategoryDataSource;
import com.oblera.android.rocket.categories.LocalPopularCategoryDataSource;
import com.oblera.android.rocket.categories.NetworkCategoryDataSource;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;
import com.oblera.android.rocket.chat.adapter.CategoriesExpandableListAdapter;
import com.oblera.android.rocket.chat.adapter.CategoriesExpandableListAdapter_MembersInjector;
import com.oblera.android.rocket.chat.ui.RegionExpandableListAdapter;
import com.oblera.android.rocket.chat.ui.RegionExpandableListAdapter_MembersInjector;
import com.oblera.android.rocket.deeplink.discovery.DeepLinkToDiscoveryUseCase;
import com.oblera.android.rocket.deeplink.discovery.DeepLinkToDiscoveryUseCase_Factory;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.data.DataManager_Factory;
import com.oblera.android.rocket.features.details.AdvertDetailsPresenter;
import com.oblera.android.rocket.features.image.CompressImageDataSource;
import com.oblera.android.rocket.features.image.CompressImageDataSource_Factory;
import com.oblera.android.rocket.features.image.CopyImageDataSource;
import com.oblera.android.rocket.features.image.CopyImageDataSource_Factory;
import com.oblera.android.rocket.features.image.ImagesAgent;
import com.oblera.android.rocket.features.image.ImagesAgent_Factory;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.image.ImagesModule_ProvideAdListAvatarSizeInPixelsFactory;
import com.oblera.android.rocket.features.image.ImagesModule_ProvideAvatarSizeToUploadFactory;
import com.oblera.android.rocket.features.image.UploadImageDataSource;
import com.oblera.android.rocket.features.image.UploadImageDataSource_Factory;
import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.image.service.ChangeAvatarService;
import com.oblera.android.rocket.features.image.service.ChangeAvatarService_MembersInjector;
import com.oblera.android.rocket.features.messaging.MessagingConversationNavigator_Factory;
import com.oblera.android.rocket.features.messaging.MessagingInboxNavigator_Factory;
import com.oblera.android.rocket.features.messaging.MessagingModule;
import com.oblera.android.rocket.features.messaging.MessagingModule_ProvideLocalizedPriceProviderFactory;
import com.oblera.android.rocket.features.messaging.MessagingModule_ProvideMessagingLibraryFactory;
import com.oblera.android.rocket.features.messaging.MessagingModule_ProvideNotificationHandlerFactory;
import com.oblera.android.rocket.features.messaging.MessagingModule_ProvideTokenProviderFactory;
import com.oblera.android.rocket.features.messaging.MessagingModule_ProvideUserAuthProviderFactory;
import com.oblera.android.rocket.features.messaging.RocketMessagingAnalyticsEventListener;
import com.oblera.android.rocket.features.messaging.RocketMessagingAnalyticsEventListener_Factory;
import com.oblera.android.rocket.features.navigation.AdsListFragment;
import com.oblera.android.rocket.features.navigation.AdsListFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.DiscoveryFragment;
import com.oblera.android.rocket.features.navigation.discovery.DiscoveryFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.DiscoveryPresenter;
import com.oblera.android.rocket.features.navigation.discovery.DiscoveryPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.BackupFiltersDataSource;
import com.oblera.android.rocket.features.navigation.discovery.filters.BackupFiltersDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersContract;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersInMemoryDataSource;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersInMemoryDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersNetworkDataSource;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersNetworkDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.InMemoryFiltersDataSource;
import com.oblera.android.rocket.features.navigation.discovery.filters.InMemoryFiltersDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.SharedPreferencesFiltersDataSource;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.CategoryFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.CategoryFilterFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.CategoryFilterPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.CategoryFilterPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.GetMultiLevelCategoriesUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.GetSingleSubCategoriesUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.GetSingleSubCategoriesUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.MultiLevelCategoryFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.MultiLevelCategoryFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.MultiLevelCategoryPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.SingleCategoryFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.SingleCategoryFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.SingleCategoryPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.SingleCategoryPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterMapper_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.SaveMultiSelectCategoryFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.GetMultiLevelRegionsUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.GetSingleSubRegionsUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.GetSingleSubRegionsUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.MultiLevelRegionFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.MultiLevelRegionFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.MultiLevelRegionPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.MultiLevelRegionPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsModule;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsModule_ProvidesDataManagerRegionsDataSourceFactory;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsModule_ProvidesRegionsAgentFactory;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.SingleRegionFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.SingleRegionFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.SingleRegionPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.SingleRegionPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.GetCategoryFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.GetCategoryFilterUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterMapper_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.GetSortOrderListUseCase_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterAgent_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterLocalDataSource_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterMapper_Factory;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterPresenter_Factory;
import com.oblera.android.rocket.features.navigation.discovery.ui.RocketSearchView;
import com.oblera.android.rocket.features.navigation.discovery.ui.RocketSearchView_MembersInjector;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingModule;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingModule_ProvideOnboardingAgentFactory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingModule_ProvideOnboardingDialogFactoryFactory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker_Factory;
import com.oblera.android.rocket.features.navigation.profile.GetProfileUseCase;
import com.oblera.android.rocket.features.navigation.profile.GetProfileUseCase_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.DateMapper;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileComponent;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileFragment;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileModule;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileModule_ProvideBirthDateMapperFactory;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileModule_ProvideGenderMapperFactory;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfilePreferencesFragment;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfilePreferencesFragment_MembersInjector;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfilePresenter;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfilePresenter_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.MessagingLogoutDataSource;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.MessagingLogoutDataSource_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileEventTracker_Factory;
import com.oblera.android.rocket.features.navigation.profile.edit.tracking.ProfileProperties_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.CategoryPickerField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.CategoryPickerField_MembersInjector;
import com.oblera.android.rocket.features.ui.PrimeLocationPermissionDialog;
import com.oblera.android.rocket.features.ui.PrimeLocationPermissionDialog_MembersInjector;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.houston.HoustonModule;
import com.oblera.android.rocket.houston.HoustonModule_ProvideHoustonAgentFactory;
import com.oblera.android.rocket.houston.HoustonModule_ProvideHoustonSyncObservableFactory;
import com.oblera.android.rocket.houston.HoustonModule_ProvidesHoustonSDKFactory;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.location.LocationAgent_Factory;
import com.oblera.android.rocket.location.LocationModule;
import com.oblera.android.rocket.location.LocationModule_ProvidesGeocoderFactory;
import com.oblera.android.rocket.messaging.LocalizedPriceProvider;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.messaging.TokenProvider;
import com.oblera.android.rocket.messaging.UserAuthProvider;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.mvp.custom.BaseActivity_MembersInjector;
import com.oblera.android.rocket.notifications.NotificationReceivedUseCase;
import com.oblera.android.rocket.notifications.NotificationReceivedUseCase_Factory;
import com.oblera.android.rocket.notifications.NotificationService;
import com.oblera.android.rocket.notifications.NotificationService_MembersInjector;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.notifications.NotificationsModule;
import com.oblera.android.rocket.notifications.NotificationsModule_ProvideNotificationsManagerFactory;
import com.oblera.android.rocket.notifications.NotificationsModule_ProvidesHandlerForNotificationFactory;
import com.oblera.android.rocket.profile.CacheProfileDataSource;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.UserProfileModule;
import com.oblera.android.rocket.profile.UserProfileModule_ProvideNetworkProfileDataSourceFactory;
import com.oblera.android.rocket.profile.UserProfileModule_ProvideProfileAgentFactory;
import com.oblera.android.rocket.profile.UserProfileModule_ProvideProfileCacheDataSourceFactory;
import com.oblera.android.rocket.profile.api.NetworkProfileDataSource;
import com.oblera.android.rocket.profile.edit.UpdateProfileAvatarUseCase;
import com.oblera.android.rocket.profile.edit.UpdateProfileAvatarUseCase_Factory;
import com.oblera.android.rocket.profile.edit.UpdateProfileUseCase;
import com.oblera.android.rocket.profile.edit.UpdateProfileUseCase_Factory;
import com.oblera.android.rocket.rest.dagger.NetworkModule;
import com.oblera.android.rocket.rest.dagger.NetworkModule_GetOkHttpClientFactory;
import com.oblera.android.rocket.rest.dagger.NetworkModule_ProvideAdsApolloClientFactory;
import com.oblera.android.rocket.rest.dagger.NetworkModule_ProvideProfileApolloClientFactory;
import com.oblera.android.rocket.rest.dagger.NetworkModule_ProvideReportApolloClientFactory;
import com.oblera.android.rocket.rest.dagger.NetworkModule_ProvideRetrofitFactory;
import com.oblera.android.rocket.rest.dagger.NetworkModule_ProvideRocketAPIEndpointsFactory;
import com.oblera.android.rocket.rest.dagger.RxModule;
import com.oblera.android.rocket.rest.dagger.RxModule_ProvidePublisherForAvatarChangeFactory;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.shop.NetworkShopDataSource;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.BuildConfigAgent;
import com.oblera.android.rocket.utils.FontUtils;
import com.oblera.android.rocket.utils.StringsAgent;
import com.oblera.android.rocket.utils.UtilsModule;
import com.oblera.android.rocket.utils.UtilsModule_GetAppboyFactory;
import com.oblera.android.rocket.utils.UtilsModule_GetAppsFlyerLibFactory;
import com.oblera.android.rocket.utils.UtilsModule_GetFontUtilsFactory;
import com.oblera.android.rocket.utils.UtilsModule_GetGlideRequestManagerFactory;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticsLocationProvider;
import com.oblera.android.rocket.utils.analytics.AnalyticsLocationProvider_Factory;
import com.oblera.android.rocket.utils.analytics.AppboyAnalytics;
import com.oblera.android.rocket.utils.analytics.AppboyAnalytics_Factory;
import com.oblera.android.rocket.utils.analytics.AppsflyerAnalytics;
import com.oblera.android.rocket.utils.analytics.AppsflyerAnalytics_Factory;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.login.Manager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements every RocketComponent accessor and inject method by delegating to the fields below.
 * An instance can only come from builder().build(), because the constructor is private and takes
 * the filled Builder.
 */
public final class DaggerRocketComponent implements RocketComponent {
  /**
   * Not wrapped in DoubleCheck, so every get() calls back into RocketModule. Many factories below
   * take this provider rather than a fixed Application object, and so they receive whatever that
   * module method returns at the moment they are built.
   */
  private Provider<RocketApplication> provideApplicationProvider;

  /**
   * Unwrapped, so every get() asks NetworkModule again. Retrofit, UploadImageDataSource and the
   * three Apollo clients all take this provider, and the cached ones among them keep whichever
   * OkHttpClient they received on their first get().
   */
  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Unwrapped Gson source read by Retrofit, AnalyticUtils, the local popular-category store and
   * HoustonSDK, each of which obtains its Gson through RocketModule when it is itself built.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Cached. The REST endpoints and the network category and shop data sources are all built from
   * this single Retrofit instance, so they share its client and converter setup.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RocketAPIEndpoints> provideRocketAPIEndpointsProvider;

  /**
   * Cached on a factory that takes no arguments. datamanager(), the regions data source and both
   * list fragments therefore share one DataManager object.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Cached, so analytics, authentication, notifications, the profile cache, category stores,
   * location filters, onboarding, Appboy analytics and the discovery screen all read and write
   * through the same SharedPreferences object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Unwrapped, but its only consumer is the cached AnalyticUtils, so in practice one instance is
   * built, when AnalyticUtils is first requested.
   */
  private Provider<AnalyticsLocationProvider> analyticsLocationProvider;

  /**
   * Cached and the most widely shared dependency here: base activity, discovery and filter
   * fragments, the search view, the location dialog, messaging analytics, the help center,
   * onboarding tracking and profile tracking all use this one AnalyticUtils.
   */
  private Provider<AnalyticUtils> provideAnalyticsUtilsProvider;

  /**
   * Unwrapped: each get() builds a new AnalyticsAgent, but every one wraps the same cached
   * AnalyticUtils, so they report through a shared object.
   */
  private Provider<AnalyticsAgent> analyticsAgentProvider;

  private Provider<LocalPopularCategoryDataSource> provideLocalPopularCategoryDataSourceProvider;

  private Provider<PopularCategoriesAgent> providePopularCategoriesAgentProvider;

  private Provider<HoustonSDK> providesHoustonSDKProvider;

  /**
   * Unwrapped, so houstonSyncObservable() returns whatever HoustonModule produces on each call;
   * whether two callers observe the same Observable depends on that module.
   */
  private Provider<Observable<Boolean>> provideHoustonSyncObservableProvider;

  private Provider<Manager> provideIdentityManagerProvider;

  private Provider<AuthenticationAgent> provideAuthenticationAgentProvider;

  /**
   * Unwrapped, but it is passed only to the cached NotificationsManager factory, so one Handler is
   * fetched when that manager is first built.
   */
  private Provider<Handler> providesHandlerForNotificationProvider;

  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  private Provider<NotificationsManager> provideNotificationsManagerProvider;

  /**
   * Cached HoustonValues built from the cached HoustonSDK; the Apollo clients, the category, shop
   * and ads network sources, and profile editing all read configuration from this one instance.
   */
  private Provider<HoustonValues> provideHoustonAgentProvider;

  private Provider<RequestManager> getGlideRequestManagerProvider;

  private Provider<Geocoder> providesGeocoderProvider;

  private Provider<LocationAgent> locationAgentProvider;

  /**
   * Cached Subject shared by EditProfilePresenter and ChangeAvatarService in the profile
   * subcomponent; because both receive the same instance, anything one emits on it can be observed
   * by the other.
   */
  private Provider<Subject<UploadImageStateModel>> providePublisherForAvatarChangeProvider;

  /**
   * Unwrapped Integer, recomputed by ImagesModule from the Application on every get();
   * CopyImageDataSource reads it when each instance is built.
   */
  private Provider<Integer> provideAvatarSizeToUploadProvider;

  private Provider<CopyImageDataSource> copyImageDataSourceProvider;

  private Provider<UploadImageDataSource> uploadImageDataSourceProvider;

  private Provider<ImagesAgent> imagesAgentProvider;

  private Provider<UserAuthProvider> provideUserAuthProvider;

  private Provider<NotificationHandler> provideNotificationHandlerProvider;

  private Provider<TokenProvider> provideTokenProvider;

  private Provider<LocalizedPriceProvider> provideLocalizedPriceProvider;

  private Provider<RocketMessagingAnalyticsEventListener>
      rocketMessagingAnalyticsEventListenerProvider;

  /**
   * Cached MessagingLibrary; getMessagingLibrary() and every MessagingLogoutDataSource use this
   * one library instance.
   */
  private Provider<MessagingLibrary> provideMessagingLibraryProvider;

  private Provider<MessagingLogoutDataSource> messagingLogoutDataSourceProvider;

  /**
   * One of three ApolloClient providers built from the same two inputs; each is cached on its own,
   * so which client a consumer gets is decided by the field it is wired from, not by the type.
   */
  private Provider<ApolloClient> provideProfileApolloClientProvider;

  private Provider<NetworkProfileDataSource> provideNetworkProfileDataSourceProvider;

  private Provider<CacheProfileDataSource> provideProfileCacheDataSourceProvider;

  /**
   * Unwrapped, so each get() goes back to UserProfileModule; the cache data source it receives is
   * cached, so stored profile data is shared across agents.
   */
  private Provider<ProfileAgent> provideProfileAgentProvider;

  private Provider<Category> provideAllCategoriesCategoryProvider;

  private Provider<NetworkCategoryDataSource> provideNetworkCategoryDataSourceProvider;

  private Provider<LocalCategoryDataSource> provideLocalCategoryDataSourceProvider;

  /**
   * Cached CategoriesAgent that combines the network source, the local source and the
   * all-categories Category; pickers, presenters, fragments and the filter mapper all share it.
   */
  private Provider<CategoriesAgent> provideCategoriesAgentProvider;

  /**
   * Declared without a type argument, so handing it to a factory expecting a typed Provider is an
   * unchecked conversion; the same holds for the other raw Provider fields.
   */
  private Provider providesDataManagerRegionsDataSourceProvider;

  private Provider<StringsAgent> provideStringAgentProvider;

  /**
   * Unwrapped, so each consumer gets its own RegionsAgent, though all of them read from the data
   * source built on the shared DataManager.
   */
  private Provider<RegionsAgent> providesRegionsAgentProvider;

  /**
   * This and the next two filter data sources are cached, so every FiltersAgent, whether from
   * filtersAgentProvider or providesFiltersAgent(), wraps the same three instances.
   */
  private Provider<SharedPreferencesFiltersDataSource> provideLocationFiltersDataSourceProvider;

  private Provider<InMemoryFiltersDataSource> inMemoryFiltersDataSourceProvider;

  private Provider<BackupFiltersDataSource> backupFiltersDataSourceProvider;

  private Provider<FiltersAgent> filtersAgentProvider;

  private Provider<ApolloClient> provideAdsApolloClientProvider;

  private Provider<CategoryFiltersContract.Network> provideCategoryFiltersNetworkProvider;

  /**
   * Cached in-memory contract that both the category-filter network source and in-memory source
   * receive, so both work against one object.
   */
  private Provider<CategoryFiltersContract.InMemory> provideCategoryFiltersInMemoryProvider;

  private Provider<CategoryFiltersNetworkDataSource> categoryFiltersNetworkDataSourceProvider;

  private Provider<CategoryFiltersInMemoryDataSource> categoryFiltersInMemoryDataSourceProvider;

  /**
   * Unwrapped, but built from two cached data sources, so separate CategoryFiltersAgent instances
   * still share their underlying state.
   */
  private Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

  private Provider<NetworkShopDataSource> provideNetworkShopDataSourceProvider;

  private Provider<ShopAgent> provideShopAgentProvider;

  /**
   * The report client; getAbuseApolloClient() and the help center library both reach this cached
   * instance.
   */
  private Provider<ApolloClient> provideReportApolloClientProvider;

  private Provider<BuildConfigAgent> provideBuildConfigAgentProvider;

  private Provider<HelpCenterLibrary> provideHelpCenterLibraryProvider;

  private Provider<OnboardingHintFactory> provideOnboardingDialogFactoryProvider;

  private Provider<OnboardingAgent> provideOnboardingAgentProvider;

  private Provider<AppsFlyerLib> getAppsFlyerLibProvider;

  private Provider<AppsflyerAnalytics> appsflyerAnalyticsProvider;

  private Provider<Appboy> getAppboyProvider;

  private Provider<AppboyAnalytics> appboyAnalyticsProvider;

  /**
   * Fills the injectable members of a RocketApplication passed to inject(); the application object
   * is constructed elsewhere, so it receives its dependencies by injection rather than through a
   * constructor.
   */
  private MembersInjector<RocketApplication> rocketApplicationMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<FontUtils> getFontUtilsProvider;

  private MembersInjector<CategoriesExpandableListAdapter>
      categoriesExpandableListAdapterMembersInjector;

  private Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider;

  private MembersInjector<NotificationService> notificationServiceMembersInjector;

  private MembersInjector<RegionExpandableListAdapter> regionExpandableListAdapterMembersInjector;

  private MembersInjector<CategoryPickerField> categoryPickerFieldMembersInjector;

  /**
   * Unwrapped use case combining FiltersAgent and CategoryFiltersAgent; it feeds the ads count,
   * the discovery fragment and the ads list fragment.
   */
  private Provider<CreateSearchFilters> createSearchFiltersProvider;

  private Provider<SortOrderFilterAgent> sortOrderFilterAgentProvider;

  private Provider<FilterMapper> filterMapperProvider;

  private Provider<SaveNumericRangeCategoryFilterUseCase>
      saveNumericRangeCategoryFilterUseCaseProvider;

  private Provider<DeepLinkToDiscoveryUseCase> deepLinkToDiscoveryUseCaseProvider;

  /**
   * Raw provider for the network ads source; only providesAdsAgentProvider consumes it.
   */
  private Provider networkAdsDataSourceProvider;

  private Provider<AdsAgent> providesAdsAgentProvider;

  private Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;

  private Provider getDiscoveryAppIndexingTitleProvider;

  private Provider getDiscoveryAppIndexingUrlProvider;

  private Provider<DiscoveryAppIndexingHelper> discoveryAppIndexingHelperProvider;

  private Provider getDiscoveryListingTypeProvider;

  private Provider discoveryAppIndexingRulesProvider;

  private Provider<DiscoveryAppIndexingAgent> discoveryAppIndexingAgentProvider;

  private Provider<OnboardingTracker> onboardingTrackerProvider;

  private Provider<Integer> provideAdListAvatarSizeInPixelsProvider;

  private Provider<GetAdsUseCase> getAdsUseCaseProvider;

  /**
   * Unwrapped, so every DiscoveryFragment injection creates a new presenter from fourteen
   * providers, while the cached ones among them are shared with the rest of the app.
   */
  private Provider<DiscoveryPresenter> discoveryPresenterProvider;

  private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

  private Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  private Provider<SaveFilterUseCase> saveFilterUseCaseProvider;

  private Provider<CategoryFilterPresenter> categoryFilterPresenterProvider;

  private MembersInjector<CategoryFilterFragment> categoryFilterFragmentMembersInjector;

  private MembersInjector<PrimeLocationPermissionDialog>
      primeLocationPermissionDialogMembersInjector;

  private MembersInjector<RocketSearchView> rocketSearchViewMembersInjector;

  private MembersInjector<AdsListFragment> adsListFragmentMembersInjector;

  private Provider getSortOrderListUseCaseProvider;

  private Provider<SortOrderFilterPresenter> sortOrderFilterPresenterProvider;

  private MembersInjector<SortOrderFilterFragment> sortOrderFilterFragmentMembersInjector;

  private Provider<GetCategoryFilterUseCase> getCategoryFilterUseCaseProvider;

  private Provider<SingleSelectFilterMapper> singleSelectFilterMapperProvider;

  private Provider<SingleSelectFilterPresenter> singleSelectFilterPresenterProvider;

  private MembersInjector<SingleSelectFilterFragment> singleSelectFilterFragmentMembersInjector;

  private Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider;

  private Provider saveMultiSelectCategoryFilterUseCaseProvider;

  private Provider<MultiSelectFilterMapper> multiSelectFilterMapperProvider;

  private Provider multiSelectFilterPresenterProvider;

  private MembersInjector<MultiSelectFilterFragment> multiSelectFilterFragmentMembersInjector;

  private Provider getMultiLevelCategoriesUseCaseProvider;

  private Provider multiLevelCategoryPresenterProvider;

  private MembersInjector<MultiLevelCategoryFragment> multiLevelCategoryFragmentMembersInjector;

  private Provider getMultiLevelRegionsUseCaseProvider;

  private Provider<MultiLevelRegionPresenter> multiLevelRegionPresenterProvider;

  private MembersInjector<MultiLevelRegionFragment> multiLevelRegionFragmentMembersInjector;

  private Provider<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseProvider;

  private Provider<SingleCategoryPresenter> singleCategoryPresenterProvider;

  private MembersInjector<SingleCategoryFragment> singleCategoryFragmentMembersInjector;

  private Provider<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseProvider;

  private Provider<SingleRegionPresenter> singleRegionPresenterProvider;

  private MembersInjector<SingleRegionFragment> singleRegionFragmentMembersInjector;

  /**
   * initialize must run before initialize2, because the second pass passes fields such as
   * provideAnalyticsUtilsProvider, filtersAgentProvider and categoryFiltersAgentProvider that the
   * first assigns; reversing the calls would hand null references to those factories.
   */
  private DaggerRocketComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The only way to obtain a Builder, since the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order. Each create() call keeps the provider references it is
   * given, so any field read here must already be set above. For example, provideRetrofitProvider
   * reads getOkHttpClientProvider and provideGsonProvider, which are assigned just before it;
   * moving it above them would capture nulls.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        RocketModule_ProvideApplicationFactory.create(builder.rocketModule);

    this.getOkHttpClientProvider =
        NetworkModule_GetOkHttpClientFactory.create(builder.networkModule);

    this.provideGsonProvider = RocketModule_ProvideGsonFactory.create(builder.rocketModule);

    // DoubleCheck.provider builds the Retrofit on the first get() and returns that same instance
    // afterwards, locking so that concurrent first calls still yield one object.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, getOkHttpClientProvider, provideGsonProvider));

    // Cached endpoints built from the cached Retrofit; notifications, the ads source and the
    // category-filter network contract all call the same endpoints object.
    this.provideRocketAPIEndpointsProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRocketAPIEndpointsFactory.create(
                builder.networkModule, provideRetrofitProvider));

    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create());

    // Wrapped so the many preference-backed stores below never trigger repeated RocketModule calls
    // for SharedPreferences.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(RocketModule_ProvideSharedPreferencesFactory.create(builder.rocketModule));

    this.provideContextProvider = RocketModule_ProvideContextFactory.create(builder.rocketModule);

    // Built from the Context provider rather than the Application provider; it is consumed only by
    // AnalyticUtils on the next assignment.
    this.analyticsLocationProvider = AnalyticsLocationProvider_Factory.create(provideContextProvider);

    // AnalyticUtils needs preferences, location and Gson, so those three providers must be
    // assigned above this point.
    this.provideAnalyticsUtilsProvider =
        DoubleCheck.provider(
            RocketModule_ProvideAnalyticsUtilsFactory.create(
                builder.rocketModule,
                provideSharedPreferencesProvider,
                analyticsLocationProvider,
                provideGsonProvider));

    this.analyticsAgentProvider = AnalyticsAgent_Factory.create(provideAnalyticsUtilsProvider);

    this.provideLocalPopularCategoryDataSourceProvider =
        CategoriesModule_ProvideLocalPopularCategoryDataSourceFactory.create(
            builder.categoriesModule, provideSharedPreferencesProvider, provideGsonProvider);

    // Cached because HoustonSDK and DiscoveryPresenter both depend on it and should see one
    // popular-categories agent over the local store.
    this.providePopularCategoriesAgentProvider =
        DoubleCheck.provider(
            CategoriesModule_ProvidePopularCategoriesAgentFactory.create(
                builder.categoriesModule, provideLocalPopularCategoryDataSourceProvider));

    // HoustonSDK is cached but takes the unwrapped AnalyticsAgent provider, so it receives one
    // AnalyticsAgent created at its own first get().
    this.providesHoustonSDKProvider =
        DoubleCheck.provider(
            HoustonModule_ProvidesHoustonSDKFactory.create(
                builder.houstonModule,
                analyticsAgentProvider,
                providePopularCategoriesAgentProvider,
                provideGsonProvider));

    this.provideHoustonSyncObservableProvider =
        HoustonModule_ProvideHoustonSyncObservableFactory.create(builder.houstonModule);

    this.provideIdentityManagerProvider =
        DoubleCheck.provider(
            RocketModule_ProvideIdentityManagerFactory.create(builder.rocketModule));

    // Authentication is cached over the cached identity Manager and SharedPreferences;
    // notifications, messaging auth, Appboy analytics and the application all receive this single
    // agent.
    this.provideAuthenticationAgentProvider =
        DoubleCheck.provider(
            RocketModule_ProvideAuthenticationAgentFactory.create(
                builder.rocketModule,
                provideIdentityManagerProvider,
                provideSharedPreferencesProvider));

    this.providesHandlerForNotificationProvider =
        NotificationsModule_ProvidesHandlerForNotificationFactory.create(
            builder.notificationsModule);

    this.provideLocalBroadcastManagerProvider =
        DoubleCheck.provider(
            RocketModule_ProvideLocalBroadcastManagerFactory.create(builder.rocketModule));

    // NotificationsManager needs six providers, including endpoints, authentication and the
    // broadcast manager, so it is placed after all of them in this pass.
    this.provideNotificationsManagerProvider =
        DoubleCheck.provider(
            NotificationsModule_ProvideNotificationsManagerFactory.create(
                builder.notificationsModule,
                provideApplicationProvider,
                provideRocketAPIEndpointsProvider,
                provideAuthenticationAgentProvider,
                providesHandlerForNotificationProvider,
                provideSharedPreferencesProvider,
                provideLocalBroadcastManagerProvider));

    // Cached on top of the cached SDK; several network providers further down read this field, so
    // it has to be set before them.
    this.provideHoustonAgentProvider =
        DoubleCheck.provider(
            HoustonModule_ProvideHoustonAgentFactory.create(
                builder.houstonModule, providesHoustonSDKProvider));

    // Cached Glide RequestManager; CopyImageDataSource and getImagesAgent() both reuse it.
    this.getGlideRequestManagerProvider =
        DoubleCheck.provider(
            UtilsModule_GetGlideRequestManagerFactory.create(
                builder.utilsModule, provideApplicationProvider));

    // Unwrapped Geocoder; LocationAgent is also unwrapped, so each LocationAgent receives its own
    // Geocoder from LocationModule.
    this.providesGeocoderProvider =
        LocationModule_ProvidesGeocoderFactory.create(
            builder.locationModule, provideApplicationProvider);

    this.locationAgentProvider = LocationAgent_Factory.create(providesGeocoderProvider);

    this.providePublisherForAvatarChangeProvider =
        DoubleCheck.provider(RxModule_ProvidePublisherForAvatarChangeFactory.create(builder.rxModule));

    this.provideAvatarSizeToUploadProvider =
        ImagesModule_ProvideAvatarSizeToUploadFactory.create(
            builder.imagesModule, provideApplicationProvider);

    // CopyImageDataSource reads the avatar size provider at construction, so each instance uses
    // the size computed at that moment.
    this.copyImageDataSourceProvider =
        CopyImageDataSource_Factory.create(
            provideApplicationProvider,
            getGlideRequestManagerProvider,
            provideAvatarSizeToUploadProvider);

    this.uploadImageDataSourceProvider = UploadImageDataSource_Factory.create(getOkHttpClientProvider);

    // The compress source factory is passed inline and kept in no field, because nothing else here
    // asks for it.
    this.imagesAgentProvider =
        ImagesAgent_Factory.create(
            copyImageDataSourceProvider,
            uploadImageDataSourceProvider,
            CompressImageDataSource_Factory.create());

    // Messaging user authentication wraps the shared AuthenticationAgent, so messaging and the
    // rest of the app see the same signed-in state holder.
    this.provideUserAuthProvider =
        DoubleCheck.provider(
            MessagingModule_ProvideUserAuthProviderFactory.create(
                builder.messagingModule, provideAuthenticationAgentProvider));

    this.provideNotificationHandlerProvider =
        DoubleCheck.provider(MessagingModule_ProvideNotificationHandlerFactory.create(builder.messagingModule));

    this.provideTokenProvider =
        DoubleCheck.provider(MessagingModule_ProvideTokenProviderFactory.create(builder.messagingModule));

    this.provideLocalizedPriceProvider =
        DoubleCheck.provider(
            MessagingModule_ProvideLocalizedPriceProviderFactory.create(builder.messagingModule));

    this.rocketMessagingAnalyticsEventListenerProvider =
        RocketMessagingAnalyticsEventListener_Factory.create(provideAnalyticsUtilsProvider);

    // Cached library built from seven inputs; the two navigator factories are created inline
    // because no other object needs them.
    this.provideMessagingLibraryProvider =
        DoubleCheck.provider(
            MessagingModule_ProvideMessagingLibraryFactory.create(
                builder.messagingModule,
                provideUserAuthProvider,
                provideNotificationHandlerProvider,
                provideTokenProvider,
                provideLocalizedPriceProvider,
                rocketMessagingAnalyticsEventListenerProvider,
                MessagingInboxNavigator_Factory.create(),
                MessagingConversationNavigator_Factory.create()));

    this.messagingLogoutDataSourceProvider =
        MessagingLogoutDataSource_Factory.create(provideMessagingLibraryProvider);

    // Profile Apollo client, cached, built from HoustonValues and the OkHttpClient provider; the
    // profile network data source is its only consumer.
    this.provideProfileApolloClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProfileApolloClientFactory.create(
                builder.networkModule, provideHoustonAgentProvider, getOkHttpClientProvider));

    this.provideNetworkProfileDataSourceProvider =
        UserProfileModule_ProvideNetworkProfileDataSourceFactory.create(
            builder.userProfileModule, provideProfileApolloClientProvider);

    // Cached, so every ProfileAgent built by the unwrapped provider below shares one profile
    // cache.
    this.provideProfileCacheDataSourceProvider =
        DoubleCheck.provider(
            UserProfileModule_ProvideProfileCacheDataSourceFactory.create(
                builder.userProfileModule, provideSharedPreferencesProvider));

    // ProfileAgent combines the network and cache sources; it is unwrapped, so getProfileAgent()
    // and the profile use cases may receive different agent objects.
    this.provideProfileAgentProvider =
        UserProfileModule_ProvideProfileAgentFactory.create(
            builder.userProfileModule,
            provideNetworkProfileDataSourceProvider,
            provideProfileCacheDataSourceProvider);

    this.provideAllCategoriesCategoryProvider =
        RocketModule_ProvideAllCategoriesCategoryFactory.create(builder.rocketModule);

    // The network category source uses the shared Retrofit and HoustonValues; it is unwrapped, but
    // only the cached CategoriesAgent consumes it.
    this.provideNetworkCategoryDataSourceProvider =
        CategoriesModule_ProvideNetworkCategoryDataSourceFactory.create(
            builder.categoriesModule, provideRetrofitProvider, provideHoustonAgentProvider);

    this.provideLocalCategoryDataSourceProvider =
        CategoriesModule_ProvideLocalCategoryDataSourceFactory.create(
            builder.categoriesModule, provideSharedPreferencesProvider);

    // Cached agent assembled from three providers that must already be set; CategoryPickerField,
    // the filter mapper and the category presenters all share it.
    this.provideCategoriesAgentProvider =
        DoubleCheck.provider(
            CategoriesModule_ProvideCategoriesAgentFactory.create(
                builder.categoriesModule,
                provideNetworkCategoryDataSourceProvider,
                provideLocalCategoryDataSourceProvider,
                provideAllCategoriesCategoryProvider));

    // Regions data source built on the shared DataManager, so region data and datamanager()
    // callers work against the same object.
    this.providesDataManagerRegionsDataSourceProvider =
        RegionsModule_ProvidesDataManagerRegionsDataSourceFactory.create(
            builder.regionsModule, dataManagerProvider);

    this.provideStringAgentProvider =
        DoubleCheck.provider(RocketModule_ProvideStringAgentFactory.create(builder.rocketModule));

    // Needs the regions data source and StringsAgent, both assigned just above.
    this.providesRegionsAgentProvider =
        RegionsModule_ProvidesRegionsAgentFactory.create(
            builder.regionsModule, providesDataManagerRegionsDataSourceProvider, provideStringAgentProvider);

    this.provideLocationFiltersDataSourceProvider =
        DoubleCheck.provider(
            RocketModule_ProvideLocationFiltersDataSourceFactory.create(
                builder.rocketModule, provideSharedPreferencesProvider));

    this.inMemoryFiltersDataSourceProvider =
        DoubleCheck.provider(InMemoryFiltersDataSource_Factory.create());

    this.backupFiltersDataSourceProvider =
        DoubleCheck.provider(BackupFiltersDataSource_Factory.create());

    // FiltersAgent is unwrapped, but its three sources are cached, so every agent it produces
    // reads and writes the same stores.
    this.filtersAgentProvider =
        FiltersAgent_Factory.create(
            provideLocationFiltersDataSourceProvider,
            inMemoryFiltersDataSourceProvider,
            backupFiltersDataSourceProvider);

    this.provideAdsApolloClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAdsApolloClientFactory.create(
                builder.networkModule, provideHoustonAgentProvider, getOkHttpClientProvider));

    // The category-filter network contract uses both the REST endpoints and the ads Apollo client,
    // so it must follow both of them.
    this.provideCategoryFiltersNetworkProvider =
        DoubleCheck.provider(
            RocketModule_ProvideCategoryFiltersNetworkFactory.create(
                builder.rocketModule,
                provideRocketAPIEndpointsProvider,
                provideHoustonAgentProvider,
                provideAdsApolloClientProvider));

    this.provideCategoryFiltersInMemoryProvider =
        DoubleCheck.provider(
            RocketModule_ProvideCategoryFiltersInMemoryFactory.create(builder.rocketModule));

    // Both category-filter data sources receive the cached in-memory contract, so data one of them
    // stores through it is visible to the other.
    this.categoryFiltersNetworkDataSourceProvider =
        DoubleCheck.provider(
            CategoryFiltersNetworkDataSource_Factory.create(
                provideCategoryFiltersNetworkProvider, provideCategoryFiltersInMemoryProvider));

    this.categoryFiltersInMemoryDataSourceProvider =
        DoubleCheck.provider(
            CategoryFiltersInMemoryDataSource_Factory.create(provideCategoryFiltersInMemoryProvider));

    // Unwrapped agent over the two cached category-filter sources; search filters, deep links,
    // presenters and use cases all consume it.
    this.categoryFiltersAgentProvider =
        CategoryFiltersAgent_Factory.create(
            categoryFiltersNetworkDataSourceProvider, categoryFiltersInMemoryDataSourceProvider);

    this.provideNetworkShopDataSourceProvider =
        DoubleCheck.provider(
            ShopAgentModule_ProvideNetworkShopDataSourceFactory.create(
                builder.shopAgentModule, provideRetrofitProvider, provideHoustonAgentProvider));

    // Shop agent and its network source are both cached, so DiscoveryPresenter and
    // provideShopAgent() share them.
    this.provideShopAgentProvider =
        DoubleCheck.provider(
            ShopAgentModule_ProvideShopAgentFactory.create(
                builder.shopAgentModule, provideNetworkShopDataSourceProvider));

    this.provideReportApolloClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideReportApolloClientFactory.create(
                builder.networkModule, provideHoustonAgentProvider, getOkHttpClientProvider));

    this.provideBuildConfigAgentProvider =
        DoubleCheck.provider(RocketModule_ProvideBuildConfigAgentFactory.create(builder.rocketModule));

    // Unwrapped: each get() builds a help center library around the cached report client and
    // AnalyticUtils.
    this.provideHelpCenterLibraryProvider =
        HelpCenterLibraryModule_ProvideHelpCenterLibraryFactory.create(
            builder.helpCenterLibraryModule,
            provideReportApolloClientProvider,
            provideAnalyticsUtilsProvider);

    this.provideOnboardingDialogFactoryProvider =
        OnboardingModule_ProvideOnboardingDialogFactoryFactory.create(builder.onboardingModule);

    // Unwrapped onboarding agent backed by the shared preferences, so separate instances still
    // read the same stored onboarding state.
    this.provideOnboardingAgentProvider =
        OnboardingModule_ProvideOnboardingAgentFactory.create(
            builder.onboardingModule, provideSharedPreferencesProvider);

    this.getAppsFlyerLibProvider =
        DoubleCheck.provider(UtilsModule_GetAppsFlyerLibFactory.create(builder.utilsModule));

    // AppsFlyer analytics is unwrapped but always wraps the one cached AppsFlyerLib.
    this.appsflyerAnalyticsProvider =
        AppsflyerAnalytics_Factory.create(provideApplicationProvider, getAppsFlyerLibProvider);

    this.getAppboyProvider =
        DoubleCheck.provider(
            UtilsModule_GetAppboyFactory.create(builder.utilsModule, provideApplicationProvider));

    // Appboy analytics wraps the cached Appboy instance together with authentication and
    // preferences; it is injected into both the application and the notification service.
    this.appboyAnalyticsProvider =
        AppboyAnalytics_Factory.create(
            provideApplicationProvider,
            provideAuthenticationAgentProvider,
            getAppboyProvider,
            provideSharedPreferencesProvider);

    // The application's injector needs HoustonSDK, analytics, endpoints, both marketing analytics
    // and authentication, so it is created only after all six are set.
    this.rocketApplicationMembersInjector =
        RocketApplication_MembersInjector.create(
            providesHoustonSDKProvider,
            provideAnalyticsUtilsProvider,
            provideRocketAPIEndpointsProvider,
            appsflyerAnalyticsProvider,
            appboyAnalyticsProvider,
            provideAuthenticationAgentProvider);

    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(provideAnalyticsUtilsProvider);

    this.getFontUtilsProvider =
        DoubleCheck.provider(UtilsModule_GetFontUtilsFactory.create(builder.utilsModule));

    // The categories and regions list adapters share the one cached FontUtils.
    this.categoriesExpandableListAdapterMembersInjector =
        CategoriesExpandableListAdapter_MembersInjector.create(getFontUtilsProvider);

    // Each notification event use case is new, but it reports through the shared analytics and
    // notifications objects.
    this.notificationReceivedUseCaseProvider =
        NotificationReceivedUseCase_Factory.create(
            analyticsAgentProvider,
            provideNotificationsManagerProvider,
            provideAuthenticationAgentProvider);

    // NotificationService receives both the use case and the NotificationsManager it also depends
    // on, alongside the two marketing analytics.
    this.notificationServiceMembersInjector =
        NotificationService_MembersInjector.create(
            notificationReceivedUseCaseProvider,
            provideNotificationsManagerProvider,
            appboyAnalyticsProvider,
            appsflyerAnalyticsProvider);

    this.regionExpandableListAdapterMembersInjector =
        RegionExpandableListAdapter_MembersInjector.create(getFontUtilsProvider);

    this.categoryPickerFieldMembersInjector =
        CategoryPickerField_MembersInjector.create(provideCategoriesAgentProvider);

    this.createSearchFiltersProvider =
        CreateSearchFilters_Factory.create(filtersAgentProvider, categoryFiltersAgentProvider);

    // The sort-order agent is unwrapped and built over a local data source created inline, so each
    // agent gets its own local source.
    this.sortOrderFilterAgentProvider =
        SortOrderFilterAgent_Factory.create(SortOrderFilterLocalDataSource_Factory.create());

    // The filter mapper depends on sort order, categories, regions and strings; deep links, app
    // indexing and the discovery presenter all use it.
    this.filterMapperProvider =
        FilterMapper_Factory.create(
            sortOrderFilterAgentProvider,
            provideCategoriesAgentProvider,
            providesRegionsAgentProvider,
            provideStringAgentProvider);

    this.saveNumericRangeCategoryFilterUseCaseProvider =
        SaveNumericRangeCategoryFilterUseCase_Factory.create(categoryFiltersAgentProvider);

    // Deep-link handling reads and writes filters through the same agents the discovery screen
    // uses, so a deep link changes what that screen later reads.
    this.deepLinkToDiscoveryUseCaseProvider =
        DeepLinkToDiscoveryUseCase_Factory.create(
            filtersAgentProvider,
            filterMapperProvider,
            categoryFiltersAgentProvider,
            saveNumericRangeCategoryFilterUseCaseProvider);

    this.networkAdsDataSourceProvider =
        NetworkAdsDataSource_Factory.create(provideRocketAPIEndpointsProvider, provideHoustonAgentProvider);

    // The ads agent combines the raw network ads source with a request-parameter mapper created
    // inline.
    this.providesAdsAgentProvider =
        AdsModule_ProvidesAdsAgentFactory.create(
            builder.adsModule,
            networkAdsDataSourceProvider,
            RequestParamsBuilderMapper_Factory.create());

    // The ads count depends on both the ads agent and search filters, so the app-indexing title
    // and rules that need the count must be wired after this.
    this.getNumberOfAdsUseCaseProvider =
        GetNumberOfAdsUseCase_Factory.create(providesAdsAgentProvider, createSearchFiltersProvider);

    // The indexing title uses both the filter mapper and the ads count; the URL below needs only
    // the mapper.
    this.getDiscoveryAppIndexingTitleProvider =
        GetDiscoveryAppIndexingTitle_Factory.create(filterMapperProvider, getNumberOfAdsUseCaseProvider);

    this.getDiscoveryAppIndexingUrlProvider =
        GetDiscoveryAppIndexingUrl_Factory.create(filterMapperProvider);

    this.discoveryAppIndexingHelperProvider =
        DiscoveryAppIndexingHelper_Factory.create(
            getDiscoveryAppIndexingTitleProvider, getDiscoveryAppIndexingUrlProvider);

    this.getDiscoveryListingTypeProvider = GetDiscoveryListingType_Factory.create(filterMapperProvider);

    // The indexing rules combine the ads count with the listing type, so both providers must
    // already be set.
    this.discoveryAppIndexingRulesProvider =
        DiscoveryAppIndexingRules_Factory.create(
            getNumberOfAdsUseCaseProvider, getDiscoveryListingTypeProvider);

    // The final app-indexing agent joins helper and rules; it is passed only to
    // DiscoveryPresenter.
    this.discoveryAppIndexingAgentProvider =
        DiscoveryAppIndexingAgent_Factory.create(
            discoveryAppIndexingHelperProvider, discoveryAppIndexingRulesProvider);

    this.onboardingTrackerProvider = OnboardingTracker_Factory.create(provideAnalyticsUtilsProvider);

    this.provideAdListAvatarSizeInPixelsProvider =
        ImagesModule_ProvideAdListAvatarSizeInPixelsFactory.create(
            builder.imagesModule, provideApplicationProvider);

    // Ads loading uses the ads agent, the shared categories agent and an avatar size recomputed
    // from the Application on each get().
    this.getAdsUseCaseProvider =
        GetAdsUseCase_Factory.create(
            providesAdsAgentProvider,
            provideCategoriesAgentProvider,
            provideAdListAvatarSizeInPixelsProvider);

    this.discoveryPresenterProvider =
        DiscoveryPresenter_Factory.create(
            filtersAgentProvider,
            categoryFiltersAgentProvider,
            deepLinkToDiscoveryUseCaseProvider,
            filterMapperProvider,
            locationAgentProvider,
            provideShopAgentProvider,
            provideAnalyticsUtilsProvider,
            provideCategoriesAgentProvider,
            provideSharedPreferencesProvider,
            discoveryAppIndexingAgentProvider,
            provideOnboardingAgentProvider,
            onboardingTrackerProvider,
            getAdsUseCaseProvider,
            providePopularCategoriesAgentProvider);

    // The discovery fragment receives both a presenter provider and several providers the
    // presenter also uses, so both can reach the same cached agents.
    this.discoveryFragmentMembersInjector =
        DiscoveryFragment_MembersInjector.create(
            provideAnalyticsUtilsProvider,
            dataManagerProvider,
            createSearchFiltersProvider,
            providesRegionsAgentProvider,
            provideCategoriesAgentProvider,
            provideSharedPreferencesProvider,
            discoveryPresenterProvider,
            provideOnboardingDialogFactoryProvider);

    // Read and save filter use cases are unwrapped and reused by the category, sort-order,
    // multi-level category and multi-level region presenters.
    this.readFilterUseCaseProvider = ReadFilterUseCase_Factory.create(filtersAgentProvider);

    this.saveFilterUseCaseProvider = SaveFilterUseCase_Factory.create(filtersAgentProvider);

    // The category filter presenter reads and writes filters through new use-case objects over the
    // shared filter stores.
    this.categoryFilterPresenterProvider =
        CategoryFilterPresenter_Factory.create(
            provideCategoriesAgentProvider, readFilterUseCaseProvider, saveFilterUseCaseProvider);

    this.categoryFilterFragmentMembersInjector =
        CategoryFilterFragment_MembersInjector.create(
            provideAnalyticsUtilsProvider, categoryFilterPresenterProvider);

    this.primeLocationPermissionDialogMembersInjector =
        PrimeLocationPermissionDialog_MembersInjector.create(provideAnalyticsUtilsProvider);
  }

  /**
   * Second half of the wiring; it reads only fields set in initialize or earlier in this method.
   * The suppression covers the raw Provider fields and untyped no-op injectors passed into typed
   * factory parameters.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // The search view's injector needs only the shared AnalyticUtils.
    this.rocketSearchViewMembersInjector =
        RocketSearchView_MembersInjector.create(provideAnalyticsUtilsProvider);

    // The ads list fragment receives five of the providers that the discovery fragment also gets,
    // so both screens share DataManager, categories and regions data.
    this.adsListFragmentMembersInjector =
        AdsListFragment_MembersInjector.create(
            provideAnalyticsUtilsProvider,
            dataManagerProvider,
            createSearchFiltersProvider,
            providesRegionsAgentProvider,
            provideCategoriesAgentProvider);

    // The factory receives a no-op members injector, so the created use case gets nothing beyond
    // the sort-order agent and StringsAgent passed to its constructor.
    this.getSortOrderListUseCaseProvider =
        GetSortOrderListUseCase_Factory.create(
            MembersInjectors.noOp(),
            sortOrderFilterAgentProvider,
            provideStringAgentProvider);

    // The sort-order presenter uses the same read and save filter use cases as the other filter
    // presenters, with its mapper created inline.
    this.sortOrderFilterPresenterProvider =
        SortOrderFilterPresenter_Factory.create(
            MembersInjectors.<SortOrderFilterPresenter>noOp(),
            getSortOrderListUseCaseProvider,
            SortOrderFilterMapper_Factory.create(),
            saveFilterUseCaseProvider,
            readFilterUseCaseProvider);

    this.sortOrderFilterFragmentMembersInjector =
        SortOrderFilterFragment_MembersInjector.create(sortOrderFilterPresenterProvider);

    // Single-select filters are read from the shared category-filter agent and labelled through
    // StringsAgent.
    this.getCategoryFilterUseCaseProvider =
        GetCategoryFilterUseCase_Factory.create(
            MembersInjectors.<GetCategoryFilterUseCase>noOp(),
            categoryFiltersAgentProvider,
            provideStringAgentProvider);

    this.singleSelectFilterMapperProvider =
        SingleSelectFilterMapper_Factory.create(provideStringAgentProvider);

    // Each single-select presenter gets a new use case and mapper; neither provider is cached.
    this.singleSelectFilterPresenterProvider =
        SingleSelectFilterPresenter_Factory.create(
            MembersInjectors.<SingleSelectFilterPresenter>noOp(),
            getCategoryFilterUseCaseProvider,
            singleSelectFilterMapperProvider);

    this.singleSelectFilterFragmentMembersInjector =
        SingleSelectFilterFragment_MembersInjector.create(singleSelectFilterPresenterProvider);

    this.readCategoryFiltersUseCaseProvider =
        ReadCategoryFiltersUseCase_Factory.create(categoryFiltersAgentProvider);

    // The multi-select save use case writes through the category-filter agent, the same one the
    // read use case below reads from.
    this.saveMultiSelectCategoryFilterUseCaseProvider =
        SaveMultiSelectCategoryFilterUseCase_Factory.create(
            categoryFiltersAgentProvider, provideStringAgentProvider);

    this.multiSelectFilterMapperProvider =
        MultiSelectFilterMapper_Factory.create(provideStringAgentProvider);

    // Raw provider; the multi-select fragment injector is its only consumer.
    this.multiSelectFilterPresenterProvider =
        MultiSelectFilterPresenter_Factory.create(
            readCategoryFiltersUseCaseProvider,
            saveMultiSelectCategoryFilterUseCaseProvider,
            multiSelectFilterMapperProvider);

    this.multiSelectFilterFragmentMembersInjector =
        MultiSelectFilterFragment_MembersInjector.create(multiSelectFilterPresenterProvider);

    // Multi-level categories come from the shared CategoriesAgent, with labels from StringsAgent.
    this.getMultiLevelCategoriesUseCaseProvider =
        GetMultiLevelCategoriesUseCase_Factory.create(
            MembersInjectors.noOp(),
            provideCategoriesAgentProvider,
            provideStringAgentProvider);

    // Like the sort-order presenter, this one saves and reads through the shared filter use cases.
    this.multiLevelCategoryPresenterProvider =
        MultiLevelCategoryPresenter_Factory.create(
            MembersInjectors.noOp(),
            getMultiLevelCategoriesUseCaseProvider,
            saveFilterUseCaseProvider,
            readFilterUseCaseProvider);

    this.multiLevelCategoryFragmentMembersInjector =
        MultiLevelCategoryFragment_MembersInjector.create(multiLevelCategoryPresenterProvider);

    // Multi-level regions come from the RegionsAgent provider, which is unwrapped, so each use
    // case gets a new agent over the shared data source.
    this.getMultiLevelRegionsUseCaseProvider =
        GetMultiLevelRegionsUseCase_Factory.create(
            MembersInjectors.noOp(), providesRegionsAgentProvider);

    // The region presenter mirrors the category presenter above, with a regions use case in place
    // of the categories one.
    this.multiLevelRegionPresenterProvider =
        MultiLevelRegionPresenter_Factory.create(
            MembersInjectors.<MultiLevelRegionPresenter>noOp(),
            getMultiLevelRegionsUseCaseProvider,
            saveFilterUseCaseProvider,
            readFilterUseCaseProvider);

    this.multiLevelRegionFragmentMembersInjector =
        MultiLevelRegionFragment_MembersInjector.create(multiLevelRegionPresenterProvider);

    // Single-level sub-categories are read from the shared CategoriesAgent.
    this.getSingleSubCategoriesUseCaseProvider =
        GetSingleSubCategoriesUseCase_Factory.create(
            MembersInjectors.<GetSingleSubCategoriesUseCase>noOp(),
            provideCategoriesAgentProvider,
            provideStringAgentProvider);

    this.singleCategoryPresenterProvider =
        SingleCategoryPresenter_Factory.create(
            MembersInjectors.<SingleCategoryPresenter>noOp(),
            getSingleSubCategoriesUseCaseProvider);

    this.singleCategoryFragmentMembersInjector =
        SingleCategoryFragment_MembersInjector.create(singleCategoryPresenterProvider);

    // Single-level sub-regions are read from a new RegionsAgent per use case.
    this.getSingleSubRegionsUseCaseProvider =
        GetSingleSubRegionsUseCase_Factory.create(
            MembersInjectors.<GetSingleSubRegionsUseCase>noOp(), providesRegionsAgentProvider);

    this.singleRegionPresenterProvider =
        SingleRegionPresenter_Factory.create(
            MembersInjectors.<SingleRegionPresenter>noOp(),
            getSingleSubRegionsUseCaseProvider);

    // The last assignment; nothing in this class reads singleRegionFragmentMembersInjector before
    // inject(SingleRegionFragment).
    this.singleRegionFragmentMembersInjector =
        SingleRegionFragment_MembersInjector.create(singleRegionPresenterProvider);
  }

  @Override
  public RocketApplication rocketApplication() {
    // Goes to RocketModule on every call, because the application provider is not cached.
    return provideApplicationProvider.get();
  }

  @Override
  public RocketAPIEndpoints rocketAPIEndpoints() {
    return provideRocketAPIEndpointsProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Unwrapped, so each call may yield a different client from the one the cached Retrofit and
    // Apollo clients already hold.
    return getOkHttpClientProvider.get();
  }

  @Override
  public DataManager datamanager() {
    // Returns the one cached DataManager also used by regions and the list fragments.
    return dataManagerProvider.get();
  }

  @Override
  public HoustonSDK houstonSDK() {
    return providesHoustonSDKProvider.get();
  }

  @Override
  public Observable<Boolean> houstonSyncObservable() {
    // Each call asks HoustonModule again; callers should not assume two calls return the same
    // Observable.
    return provideHoustonSyncObservableProvider.get();
  }

  @Override
  public NotificationsManager notificationManager() {
    return provideNotificationsManagerProvider.get();
  }

  @Override
  public HoustonValues houstonAgent() {
    return provideHoustonAgentProvider.get();
  }

  @Override
  public RequestManager getGlideRequestManager() {
    return getGlideRequestManagerProvider.get();
  }

  @Override
  public LocationAgent locationAgent() {
    // Constructs LocationAgent directly instead of through locationAgentProvider; each call yields
    // a new agent over a Geocoder fetched from LocationModule for this call.
    return new LocationAgent(providesGeocoderProvider.get());
  }

  @Override
  public AuthenticationAgent authenticationAgent() {
    return provideAuthenticationAgentProvider.get();
  }

  @Override
  public AnalyticUtils getAnalyticUtils() {
    return provideAnalyticsUtilsProvider.get();
  }

  @Override
  public Subject<UploadImageStateModel> getPublisherForAvatarChange() {
    return providePublisherForAvatarChangeProvider.get();
  }

  @Override
  public Manager provideIdentityManager() {
    return provideIdentityManagerProvider.get();
  }

  @Override
  public ImagesAgent getImagesAgent() {
    // Builds a fresh ImagesAgent graph on each call: new copy, upload and compress sources, with
    // only the Glide RequestManager reused. The avatar size is unboxed with intValue() at this
    // point, so it reflects the value computed for this call.
    return new ImagesAgent(
        new CopyImageDataSource(
            provideApplicationProvider.get(),
            getGlideRequestManagerProvider.get(),
            provideAvatarSizeToUploadProvider.get().intValue()),
        new UploadImageDataSource(getOkHttpClientProvider.get()),
        new CompressImageDataSource());
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public void inject(RocketApplication rocketApplication) {
    // Fills the injectable members of the given application; the object itself is created
    // elsewhere.
    rocketApplicationMembersInjector.injectMembers(rocketApplication);
  }

  @Override
  public MessagingLogoutDataSource provideMessagingLogoutDataSource() {
    // Each call returns a new data source, but every one wraps the same cached MessagingLibrary.
    return new MessagingLogoutDataSource(provideMessagingLibraryProvider.get());
  }

  @Override
  public ProfileAgent getProfileAgent() {
    // May return a different ProfileAgent on each call, though all share the cached profile store.
    return provideProfileAgentProvider.get();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public SharedPreferences provideSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public void inject(AdvertDetailsPresenter advertDetailsPresenter) {
    // The no-op injector writes nothing, so this call leaves the presenter exactly as passed in.
    MembersInjectors.<AdvertDetailsPresenter>noOp().injectMembers(advertDetailsPresenter);
  }

  @Override
  public Category provideAllCategoriesCategory() {
    // Unwrapped; each call asks RocketModule for the all-categories Category again.
    return provideAllCategoriesCategoryProvider.get();
  }

  @Override
  public void inject(CategoriesExpandableListAdapter categoriesExpandableListAdapter) {
    categoriesExpandableListAdapterMembersInjector.injectMembers(categoriesExpandableListAdapter);
  }

  @Override
  public CategoriesAgent provideCategoryAgent() {
    return provideCategoriesAgentProvider.get();
  }

  @Override
  public RegionsAgent providesRegionAgent() {
    return providesRegionsAgentProvider.get();
  }

  @Override
  public FiltersAgent providesFiltersAgent() {
    // Two calls return different FiltersAgent objects that wrap the same three cached data-source
    // instances.
    return new FiltersAgent(
        provideLocationFiltersDataSourceProvider.get(),
        inMemoryFiltersDataSourceProvider.get(),
        backupFiltersDataSourceProvider.get());
  }

  @Override
  public CategoryFiltersAgent providesGetSearchFiltersAgent() {
    // Each call returns a new CategoryFiltersAgent over the two cached category-filter data
    // sources, matching what categoryFiltersAgentProvider builds.
    return new CategoryFiltersAgent(
        categoryFiltersNetworkDataSourceProvider.get(),
        categoryFiltersInMemoryDataSourceProvider.get());
  }

  @Override
  public void inject(NotificationService notificationService) {
    notificationServiceMembersInjector.injectMembers(notificationService);
  }

  @Override
  public void inject(NotificationsManager notificationsManager) {
    // Like the presenter overload above, the no-op injector sets no fields on the manager.
    MembersInjectors.<NotificationsManager>noOp().injectMembers(notificationsManager);
  }

  @Override
  public ShopAgent provideShopAgent() {
    return provideShopAgentProvider.get();
  }

  @Override
  public void inject(RegionExpandableListAdapter regionExpandableListAdapter) {
    regionExpandableListAdapterMembersInjector.injectMembers(regionExpandableListAdapter);
  }

  @Override
  public ApolloClient getAbuseApolloClient() {
    // Returns the cached report client, the same instance the help center library is built with.
    return provideReportApolloClientProvider.get();
  }

  @Override
  public MessagingLibrary getMessagingLibrary() {
    return provideMessagingLibraryProvider.get();
  }

  @Override
  public void inject(CategoryPickerField categoryPickerField) {
    categoryPickerFieldMembersInjector.injectMembers(categoryPickerField);
  }

  @Override
  public StringsAgent provideStringAgent() {
    return provideStringAgentProvider.get();
  }

  @Override
  public void inject(DiscoveryFragment discoveryFragment) {
    // Each injection pulls a new DiscoveryPresenter from its unwrapped provider.
    discoveryFragmentMembersInjector.injectMembers(discoveryFragment);
  }

  @Override
  public void inject(CategoryFilterFragment categoryFilterFragment) {
    categoryFilterFragmentMembersInjector.injectMembers(categoryFilterFragment);
  }

  @Override
  public BuildConfigAgent provideBuildConfigAgent() {
    return provideBuildConfigAgentProvider.get();
  }

  @Override
  public void inject(PrimeLocationPermissionDialog primeLocationPermissionDialog) {
    primeLocationPermissionDialogMembersInjector.injectMembers(primeLocationPermissionDialog);
  }

  @Override
  public HelpCenterLibrary provideHelpCenterLibrary() {
    return provideHelpCenterLibraryProvider.get();
  }

  @Override
  public void inject(RocketSearchView rocketSearchView) {
    rocketSearchViewMembersInjector.injectMembers(rocketSearchView);
  }

  @Override
  public OnboardingHintFactory provideOnboardingDialogFactory() {
    return provideOnboardingDialogFactoryProvider.get();
  }

  @Override
  public OnboardingAgent provideOnboardingAgent() {
    // Each call may yield a new onboarding agent, but all read the shared preferences.
    return provideOnboardingAgentProvider.get();
  }

  @Override
  public void inject(AdsListFragment adsListFragment) {
    adsListFragmentMembersInjector.injectMembers(adsListFragment);
  }

  @Override
  public void inject(SortOrderFilterFragment sortOrderFilterFragment) {
    sortOrderFilterFragmentMembersInjector.injectMembers(sortOrderFilterFragment);
  }

  @Override
  public void inject(SingleSelectFilterFragment singleSelectFilterFragment) {
    singleSelectFilterFragmentMembersInjector.injectMembers(singleSelectFilterFragment);
  }

  @Override
  public void inject(MultiSelectFilterFragment multiSelectFilterFragment) {
    multiSelectFilterFragmentMembersInjector.injectMembers(multiSelectFilterFragment);
  }

  @Override
  public void inject(MultiLevelCategoryFragment multiLevelCategoryFragmentt) {
    // The parameter name is used as it stands; the injector fills the fragment's presenter from
    // its raw provider.
    multiLevelCategoryFragmentMembersInjector.injectMembers(multiLevelCategoryFragmentt);
  }

  @Override
  public void inject(MultiLevelRegionFragment multiLevelRegionFragment) {
    multiLevelRegionFragmentMembersInjector.injectMembers(multiLevelRegionFragment);
  }

  @Override
  public void inject(SingleCategoryFragment singleCategoryFragment) {
    singleCategoryFragmentMembersInjector.injectMembers(singleCategoryFragment);
  }

  @Override
  public void inject(SingleRegionFragment singleRegionFragment) {
    singleRegionFragmentMembersInjector.injectMembers(singleRegionFragment);
  }

  @Override
  public Gson provideGson() {
    // Goes to RocketModule on every call, since the Gson provider is not cached.
    return provideGsonProvider.get();
  }

  @Override
  public EditProfileComponent editProfileComponent(EditProfileModule editProfileModule) {
    // Each call builds a new subcomponent with its own providers, so two calls share only the
    // parent's cached objects, such as the avatar-change Subject.
    return new EditProfileComponentImpl(editProfileModule);
  }

  /**
   * Collects module instances for build(); each setter rejects null and returns this builder for
   * chaining.
   */
  public static final class Builder {
    private RocketModule rocketModule;

    private HoustonModule houstonModule;

    private NetworkModule networkModule;

    private UtilsModule utilsModule;

    private NotificationsModule notificationsModule;

    private MessagingModule messagingModule;

    private RxModule rxModule;

    private ImagesModule imagesModule;

    private LocationModule locationModule;

    private CategoriesModule categoriesModule;

    private AdsModule adsModule;

    private UserProfileModule userProfileModule;

    private RegionsModule regionsModule;

    private ShopAgentModule shopAgentModule;

    private HelpCenterLibraryModule helpCenterLibraryModule;

    private OnboardingModule onboardingModule;

    private Builder() {}

    /**
     * Requires the rocket, network, houston and messaging modules and throws IllegalStateException
     * naming the first missing one, checked in that order; the other twelve modules default to new
     * instances. For example, a builder given only the four required modules builds with twelve
     * defaults, while one missing both RocketModule and HoustonModule reports RocketModule.
     */
    public RocketComponent build() {
      if (rocketModule == null) {
        throw new IllegalStateException(RocketModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled in as the checks go, so a build that later fails on houstonModule or
      // messagingModule still leaves categoriesModule and the other defaults stored on the builder
      // for a retry.
      if (categoriesModule == null) {
        this.categoriesModule = new CategoriesModule();
      }
      if (houstonModule == null) {
        throw new IllegalStateException(HoustonModule.class.getCanonicalName() + " must be set");
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (imagesModule == null) {
        this.imagesModule = new ImagesModule();
      }
      if (messagingModule == null) {
        throw new IllegalStateException(MessagingModule.class.getCanonicalName() + " must be set");
      }
      if (userProfileModule == null) {
        this.userProfileModule = new UserProfileModule();
      }
      if (regionsModule == null) {
        this.regionsModule = new RegionsModule();
      }
      if (shopAgentModule == null) {
        this.shopAgentModule = new ShopAgentModule();
      }
      if (helpCenterLibraryModule == null) {
        this.helpCenterLibraryModule = new HelpCenterLibraryModule();
      }
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      // The constructor runs both wiring passes, so a builder that reaches this line yields a
      // fully wired component.
      return new DaggerRocketComponent(this);
    }

    public Builder rocketModule(RocketModule rocketModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a required module
      // cannot be cleared once it has been set.
      this.rocketModule = Preconditions.checkNotNull(rocketModule);
      return this;
    }

    public Builder houstonModule(HoustonModule houstonModule) {
      this.houstonModule = Preconditions.checkNotNull(houstonModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder messagingModule(MessagingModule messagingModule) {
      this.messagingModule = Preconditions.checkNotNull(messagingModule);
      return this;
    }

    public Builder rxModule(RxModule rxModule) {
      this.rxModule = Preconditions.checkNotNull(rxModule);
      return this;
    }

    public Builder imagesModule(ImagesModule imagesModule) {
      this.imagesModule = Preconditions.checkNotNull(imagesModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder categoriesModule(CategoriesModule categoriesModule) {
      this.categoriesModule = Preconditions.checkNotNull(categoriesModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
      return this;
    }

    public Builder regionsModule(RegionsModule regionsModule) {
      this.regionsModule = Preconditions.checkNotNull(regionsModule);
      return this;
    }

    public Builder shopAgentModule(ShopAgentModule shopAgentModule) {
      this.shopAgentModule = Preconditions.checkNotNull(shopAgentModule);
      return this;
    }

    public Builder helpCenterLibraryModule(HelpCenterLibraryModule helpCenterLibraryModule) {
      this.helpCenterLibraryModule = Preconditions.checkNotNull(helpCenterLibraryModule);
      return this;
    }

    public Builder onboardingModule(OnboardingModule onboardingModule) {
      this.onboardingModule = Preconditions.checkNotNull(onboardingModule);
      return this;
    }
  }

  /**
   * Inner, non-static class: its providers read the enclosing component's fields, so it exists
   * only alongside a built DaggerRocketComponent.
   */
  private final class EditProfileComponentImpl implements EditProfileComponent {
    private final EditProfileModule editProfileModule;

    private Provider<ProfileEventTracker> profileEventTrackerProvider;

    private Provider<GetProfileUseCase> getProfileUseCaseProvider;

    /**
     * Raw provider for the gender mapper; both the presenter and the edit fragment receive it.
     */
    private Provider provideGenderMapperProvider;

    private Provider<DateMapper> provideBirthDateMapperProvider;

    private Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

    private Provider<EditProfilePresenter> editProfilePresenterProvider;

    private MembersInjector<EditProfileFragment> editProfileFragmentMembersInjector;

    private Provider<UpdateProfileAvatarUseCase> updateProfileAvatarUseCaseProvider;

    private MembersInjector<ChangeAvatarService> changeAvatarServiceMembersInjector;

    private MembersInjector<EditProfilePreferencesFragment>
        editProfilePreferencesFragmentMembersInjector;

    private EditProfileComponentImpl(EditProfileModule editProfileModule) {
      // A null module throws NullPointerException here, before any provider is wired.
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      initialize(editProfileModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditProfileModule editProfileModule) {

      // Unwrapped tracker over the parent's AnalyticUtils, with profile properties created inline;
      // each use case and presenter gets its own tracker.
      this.profileEventTrackerProvider =
          ProfileEventTracker_Factory.create(
              provideAnalyticsUtilsProvider, ProfileProperties_Factory.create());

      // Fetching the profile uses the parent's unwrapped ProfileAgent provider, so it gets its own
      // agent over the shared profile cache.
      this.getProfileUseCaseProvider =
          GetProfileUseCase_Factory.create(provideProfileAgentProvider, profileEventTrackerProvider);

      // The qualified reference reads the same parent field the unqualified ones elsewhere in this
      // class reach.
      this.provideGenderMapperProvider =
          EditProfileModule_ProvideGenderMapperFactory.create(
              editProfileModule, DaggerRocketComponent.this.provideApplicationProvider);

      this.provideBirthDateMapperProvider =
          EditProfileModule_ProvideBirthDateMapperFactory.create(editProfileModule);

      this.updateProfileUseCaseProvider =
          UpdateProfileUseCase_Factory.create(provideProfileAgentProvider, profileEventTrackerProvider);

      // The presenter receives the parent's cached avatar-change Subject, the same one
      // ChangeAvatarService receives below.
      this.editProfilePresenterProvider =
          EditProfilePresenter_Factory.create(
              providePublisherForAvatarChangeProvider,
              getProfileUseCaseProvider,
              provideGenderMapperProvider,
              provideBirthDateMapperProvider,
              updateProfileUseCaseProvider,
              profileEventTrackerProvider,
              provideHoustonAgentProvider);

      // The fragment gets the same gender and birth-date mapper providers as its presenter, plus
      // the parent's AnalyticUtils.
      this.editProfileFragmentMembersInjector =
          EditProfileFragment_MembersInjector.create(
              editProfilePresenterProvider,
              provideGenderMapperProvider,
              provideBirthDateMapperProvider,
              DaggerRocketComponent.this.provideAnalyticsUtilsProvider);

      // The avatar update uses the parent's unwrapped ImagesAgent provider, so each use case gets
      // a new images graph.
      this.updateProfileAvatarUseCaseProvider =
          UpdateProfileAvatarUseCase_Factory.create(
              provideProfileAgentProvider, imagesAgentProvider, profileEventTrackerProvider);

      // The service and EditProfilePresenter receive one Subject instance, which is how avatar
      // updates made in the service can reach the presenter.
      this.changeAvatarServiceMembersInjector =
          ChangeAvatarService_MembersInjector.create(
              updateProfileAvatarUseCaseProvider, providePublisherForAvatarChangeProvider);

      // Only the birth-date mapper is needed for the preferences screen.
      this.editProfilePreferencesFragmentMembersInjector =
          EditProfilePreferencesFragment_MembersInjector.create(provideBirthDateMapperProvider);
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      // Fills the edit fragment's members, pulling a new presenter from its unwrapped provider.
      editProfileFragmentMembersInjector.injectMembers(editProfileFragment);
    }

    @Override
    public void inject(ChangeAvatarService changeAvatarService) {
      // Fills the service's members with a new avatar use case and the shared Subject.
      changeAvatarServiceMembersInjector.injectMembers(changeAvatarService);
    }

    @Override
    public void inject(EditProfilePreferencesFragment editProfilePreferencesFragment) {
      editProfilePreferencesFragmentMembersInjector.injectMembers(editProfilePreferencesFragment);
    }
  }
}
