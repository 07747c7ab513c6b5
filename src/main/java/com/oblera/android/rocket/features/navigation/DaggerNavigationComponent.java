/*
 * Builds the object graph for the navigation screen and injects it into a NavigationActivity. A
 * Builder collects a SignupNavigatorModule and a RocketComponent, and build() refuses to continue
 * while either is missing. The private constructor then runs initialize, which chains providers so
 * that each one receives the providers it depends on. Objects owned by the parent component are
 * reached through small adapter providers that ask RocketComponent again on every get(). The
 * ActivityResultHelper and SignupNavigator come from the module and are wrapped in DoubleCheck.
 * inject() hands the assembled providers to the activity through its members injector.
 */
package com.oblera.android.rocket.features.navigation;

import com.oblera.android.rocket.RocketComponent;
import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.analytics.AnalyticsAgent_Factory;
import com.oblera.android.rocket.features.signup.AuthenticationAgent;
import com.oblera.android.rocket.features.signup.SignupNavigator;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule_ProvideActivityResultHelperFactory;
import com.oblera.android.rocket.features.signup.SignupNavigatorModule_ProvideSignupNavigatorFactory;
import com.oblera.android.rocket.helpcenter.HelpCenterLibrary;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.messaging.MessagingLibrary;
import com.oblera.android.rocket.notifications.NotificationReceivedUseCase;
import com.oblera.android.rocket.notifications.NotificationReceivedUseCase_Factory;
import com.oblera.android.rocket.notifications.NotificationsManager;
import com.oblera.android.rocket.utils.ActivityResultHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNavigationComponent implements NavigationComponent {
  private Provider<AnalyticUtils> getAnalyticUtilsProvider;

  private Provider<HoustonValues> houstonAgentProvider;

  private Provider<NotificationsManager> notificationManagerProvider;

  private Provider<ActivityResultHelper> provideActivityResultHelperProvider;

  private Provider<AuthenticationAgent> authenticationAgentProvider;

  private Provider<SignupNavigator> provideSignupNavigatorProvider;

  private Provider<AnalyticsAgent> analyticsAgentProvider;

  private Provider<NotificationReceivedUseCase> notificationReceivedUseCaseProvider;

  private Provider<NavigationPresenter> navigationPresenterProvider;

  private Provider<MessagingLibrary> getMessagingLibraryProvider;

  private Provider<HelpCenterLibrary> provideHelpCenterLibraryProvider;

  private MembersInjector<NavigationActivity> navigationActivityMembersInjector;

  /**
   * Only reachable through Builder.build(), so both builder fields are already known to be
   * non-null when initialize reads them.
   */
  private DaggerNavigationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: every provider is assigned before any factory that takes it as an
   * argument. For example, provideActivityResultHelperProvider and authenticationAgentProvider are
   * set before provideSignupNavigatorProvider, so the navigator factory never receives a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getAnalyticUtilsProvider =
        new AnalyticUtilsProvider(builder.rocketComponent);
    this.houstonAgentProvider = new HoustonValuesProvider(builder.rocketComponent);
    this.notificationManagerProvider =
        new NotificationsManagerProvider(builder.rocketComponent);
    // DoubleCheck caches the first result for the lifetime of this component. The activity's
    // injected helper and the helper handed to the SignupNavigator factory therefore come from one
    // shared provider.
    this.provideActivityResultHelperProvider =
        DoubleCheck.provider(
            SignupNavigatorModule_ProvideActivityResultHelperFactory.create(
                builder.signupNavigatorModule));
    this.authenticationAgentProvider =
        new AuthenticationAgentProvider(builder.rocketComponent);
    // Also cached by DoubleCheck. It depends on the cached helper and on the parent's
    // authentication agent.
    this.provideSignupNavigatorProvider =
        DoubleCheck.provider(
            SignupNavigatorModule_ProvideSignupNavigatorFactory.create(
                builder.signupNavigatorModule,
                provideActivityResultHelperProvider,
                authenticationAgentProvider));
    // These two providers are not wrapped in DoubleCheck here, so what each get() returns is left
    // entirely to their factories.
    this.analyticsAgentProvider = AnalyticsAgent_Factory.create(getAnalyticUtilsProvider);
    this.notificationReceivedUseCaseProvider =
        NotificationReceivedUseCase_Factory.create(
            analyticsAgentProvider, notificationManagerProvider, authenticationAgentProvider);
    // The presenter is assembled from six providers. The activity receives it only through
    // navigationPresenterProvider in the members injector below.
    this.navigationPresenterProvider =
        NavigationPresenter_Factory.create(
            houstonAgentProvider,
            notificationManagerProvider,
            getAnalyticUtilsProvider,
            provideSignupNavigatorProvider,
            authenticationAgentProvider,
            notificationReceivedUseCaseProvider);
    this.getMessagingLibraryProvider =
        new MessagingLibraryProvider(builder.rocketComponent);
    this.provideHelpCenterLibraryProvider =
        new HelpCenterLibraryProvider(builder.rocketComponent);
    // The injector takes five providers, including getAnalyticUtilsProvider, and fills the
    // activity's injectable members when inject() runs.
    this.navigationActivityMembersInjector =
        NavigationActivity_MembersInjector.create(
            getAnalyticUtilsProvider,
            navigationPresenterProvider,
            provideActivityResultHelperProvider,
            getMessagingLibraryProvider,
            provideHelpCenterLibraryProvider);
  }

  /**
   * Must be called on a component returned by build(). All providers are created in the
   * constructor, so injection itself adds no setup.
   */
  @Override
  public void inject(NavigationActivity activity) {
    navigationActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SignupNavigatorModule signupNavigatorModule;

    private RocketComponent rocketComponent;

    private Builder() {}

    /**
     * Both setters must be called before build(). A missing one throws IllegalStateException
     * naming the unset type, for example the canonical name of RocketComponent.
     */
    public NavigationComponent build() {
      if (signupNavigatorModule == null) {
        throw new IllegalStateException(
            SignupNavigatorModule.class.getCanonicalName() + " must be set");
      }
      if (rocketComponent == null) {
        throw new IllegalStateException(RocketComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavigationComponent(this);
    }

    public Builder signupNavigatorModule(SignupNavigatorModule signupNavigatorModule) {
      // Passing null fails at once in this setter, not later in build().
      this.signupNavigatorModule = Preconditions.checkNotNull(signupNavigatorModule);
      return this;
    }

    public Builder rocketComponent(RocketComponent rocketComponent) {
      this.rocketComponent = Preconditions.checkNotNull(rocketComponent);
      return this;
    }
  }

  /**
   * Adapts one accessor of the parent RocketComponent to a Provider, and the five classes below
   * follow the same pattern. Nothing is cached: each get() calls the parent again, and a null
   * result throws NullPointerException with the given message.
   */
  private static class AnalyticUtilsProvider implements Provider<AnalyticUtils> {
    private final RocketComponent rocketComponent;

    AnalyticUtilsProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AnalyticUtils get() {
      return Preconditions.checkNotNull(
          rocketComponent.getAnalyticUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads houstonAgent() from the parent component on each get().
   */
  private static class HoustonValuesProvider implements Provider<HoustonValues> {
    private final RocketComponent rocketComponent;

    HoustonValuesProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HoustonValues get() {
      return Preconditions.checkNotNull(
          rocketComponent.houstonAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationsManagerProvider implements Provider<NotificationsManager> {
    private final RocketComponent rocketComponent;

    NotificationsManagerProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public NotificationsManager get() {
      return Preconditions.checkNotNull(
          rocketComponent.notificationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by three consumers: the signup navigator, the notification use case and the presenter.
   */
  private static class AuthenticationAgentProvider implements Provider<AuthenticationAgent> {
    private final RocketComponent rocketComponent;

    AuthenticationAgentProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public AuthenticationAgent get() {
      return Preconditions.checkNotNull(
          rocketComponent.authenticationAgent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MessagingLibraryProvider implements Provider<MessagingLibrary> {
    private final RocketComponent rocketComponent;

    MessagingLibraryProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public MessagingLibrary get() {
      return Preconditions.checkNotNull(
          rocketComponent.getMessagingLibrary(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HelpCenterLibraryProvider implements Provider<HelpCenterLibrary> {
    private final RocketComponent rocketComponent;

    HelpCenterLibraryProvider(RocketComponent rocketComponent) {
      this.rocketComponent = rocketComponent;
    }

    @Override
    public HelpCenterLibrary get() {
      return Preconditions.checkNotNull(
          rocketComponent.provideHelpCenterLibrary(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
