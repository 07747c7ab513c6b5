/*
 * Declares the application-wide singleton object graph. The modules listed in the annotation
 * supply the bindings. The no-argument methods hand out single objects to code that cannot use
 * constructor injection. The inject methods fill the @Inject fields of objects created elsewhere,
 * such as fragments, adapters, views and services. RocketApplication builds one instance in
 * onCreate and exposes it through getComponent, so bindings marked @Singleton are shared only
 * within that instance. editProfileComponent opens a child graph that adds EditProfileModule on
 * top of these bindings.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.oblera.android.houstonsdk.HoustonSDK;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.chat.adapter.CategoriesExpandableListAdapter;
import com.oblera.android.rocket.chat.ui.RegionExpandableListAdapter;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.details.AdvertDetailsPresenter;
import com.oblera.android.rocket.features.image.ImagesAgent;
import com.oblera.android.rocket.features.image.ImagesModule;
import com.oblera.android.rocket.features.image.UploadImageStateModel;
import com.oblera.android.rocket.features.messaging.MessagingModule;
import com.oblera.android.rocket.features.navigation.AdsListFragment;
import com.oblera.android.rocket.features.navigation.discovery.DiscoveryFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.CategoryFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.MultiLevelCategoryFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.SingleCategoryFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.MultiLevelRegionFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsModule;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.SingleRegionFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.ui.RocketSearchView;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingModule;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileComponent;
import com.oblera.android.rocket.features.navigation.profile.edit.EditProfileModule;
import com.oblera.android.rocket.features.navigation.profile.edit.datasource.MessagingLogoutDataSource;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.CategoryPickerField;
import com.oblera.android.rocket.features.ui.PrimeLocationPermissionDialog;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.houston.HoustonModule;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.location.LocationModule;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.mvp.custom.BaseActivity;
import com.oblera.android.rocket.notifications.NotificationService;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.notifications.NotificationsModule;
import com.oblera.android.rocket.profile.ProfileAgent;
import com.oblera.android.rocket.profile.UserProfileModule;
import com.oblera.android.rocket.rest.dagger.NetworkModule;
import com.oblera.android.rocket.rest.dagger.RxModule;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.BuildConfigAgent;
import com.oblera.android.rocket.utils.StringsAgent;
import com.oblera.android.rocket.utils.UtilsModule;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.login.Manager;

import dagger.Component;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(
    modules = {
        RocketModule.class,
        HoustonModule.class,
        NetworkModule.class,
        UtilsModule.class,
        NotificationsModule.class,
        MessagingModule.class,
        RxModule.class,
        ImagesModule.class,
        LocationModule.class,
        CategoriesModule.class,
        AdsModule.class,
        UserProfileModule.class,
        RegionsModule.class,
        ShopAgentModule.class,
        HelpCenterLibraryModule.class,
        OnboardingModule.class
    })
public interface RocketComponent {

  RocketAPIEndpoints rocketAPIEndpoints();
  // Returns the HoustonValues binding, whatever the method name says.
  HoustonValues houstonAgent();
  DataManager datamanager();
  // The qualifier string must match the @Named binding exactly, since an unqualified ApolloClient
  // is a different key.
  @Named("abuseApolloClient")
  ApolloClient getAbuseApolloClient();
  // Provision methods like this one let code that is not injected pull bindings out of the graph.
  // They follow the same scoping rules as injection does.
  FiltersAgent providesFiltersAgent();
  NotificationsManager notificationManager();
  Retrofit getRetrofit();
  MessagingLibrary getMessagingLibrary();
  // Fills the fields declared on RocketApplication. onCreate calls it right after building the
  // graph.
  void inject(RocketApplication rocketApplication);
  void inject(CategoriesExpandableListAdapter categoriesExpandableListAdapter);
  void inject(RegionExpandableListAdapter regionExpandableListAdapter);
  void inject(AdvertDetailsPresenter presenter);
  void inject(AdsListFragment adsListFragment);
  void inject(CategoryFilterFragment categoryFilterFragment);
  void inject(MultiLevelCategoryFragment multiLevelCategoryFragment);
  void inject(SingleCategoryFragment singleCategoryFragment);
  void inject(MultiSelectFilterFragment multiSelectFilterFragment);
  void inject(MultiLevelRegionFragment multiLevelRegionFragment);
  void inject(SingleRegionFragment singleRegionFragment);
  void inject(SingleSelectFilterFragment singleSelectFilterFragment);
  void inject(SortOrderFilterFragment sortOrderFilterFragment);
  void inject(RocketSearchView rocketSearchView);
  void inject(CategoryPickerField categoryPickerField);
  void inject(PrimeLocationPermissionDialog primeLocationPermissionDialog);
  void inject(NotificationService notificationService);
  // NotificationsManager is both handed out by notificationManager() and accepted here, so an
  // instance built elsewhere can still receive its fields.
  void inject(NotificationsManager notificationsManager);
  void inject(DiscoveryFragment discoveryFragment);
  // Dagger injects by the declared parameter type. An activity subclass passed here gets only the
  // @Inject fields declared on BaseActivity and its supertypes, not those of the subclass.
  void inject(BaseActivity baseActivity);

  // Unscoped in RocketModule, so each call returns a new Gson.
  Gson provideGson();

  AuthenticationAgent authenticationAgent();

  @Named("houstonSyncObservable")
  Observable<Boolean> houstonSyncObservable();

  HoustonSDK houstonSDK();

  OkHttpClient okHttpClient();

  // Unscoped, so each call rebuilds the all-categories Category from the application resources
  // through the RocketModule method.
  @Named("AllCategories")
  Category provideAllCategoriesCategory();

  // Returns the shared Manager from Manager.getInstance, held once in the graph.
  Manager provideIdentityManager();

  // The one RocketPreferences instance, which AuthenticationAgent, AnalyticUtils and the filters
  // data source also receive.
  SharedPreferences provideSharedPreferences();

  LocationAgent locationAgent();

  ImagesAgent getImagesAgent();
  BuildConfigAgent provideBuildConfigAgent();

  CategoryFiltersAgent providesGetSearchFiltersAgent();

  RegionsAgent providesRegionAgent();

  // Subcomponent factory. The returned child graph sees every binding here plus those of the
  // EditProfileModule passed in, and a new child is built on each call.
  EditProfileComponent editProfileComponent(EditProfileModule editProfileModule);
  AnalyticUtils getAnalyticUtils();
  StringsAgent provideStringAgent();
  ProfileAgent getProfileAgent();
  ShopAgent provideShopAgent();
  RequestManager getGlideRequestManager();

  // Returns a Subject, so callers can both push UploadImageStateModel values and subscribe to
  // them.
  Subject<UploadImageStateModel> getPublisherForAvatarChange();

  MessagingLogoutDataSource provideMessagingLogoutDataSource();

  HelpCenterLibrary provideHelpCenterLibrary();

  OnboardingAgent provideOnboardingAgent();

  OnboardingHintFactory provideOnboardingDialogFactory();

  CategoriesAgent provideCategoryAgent();

  // Gives back the same RocketApplication instance that was passed to RocketModule.
  RocketApplication rocketApplication();
}
