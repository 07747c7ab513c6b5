/*
 * Wires the help center's object graph from one HelpCenterModule and injects it into
 * HelpCenterLibrary, HelpContentFragment and RequestActivity. A Builder must receive the module
 * before build; the constructor then runs initialize once, which creates every provider and
 * members injector up front. Most providers are wrapped in DoubleCheck, so each such object is
 * made on first request and then reused for the lifetime of this component. The inject methods
 * only hand their target to the matching members injector, which pulls values from these shared
 * providers.
 */
package com.oblera.android.rocket.helpcenter;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener;
import com.oblera.android.rocket.helpcenter.content.HelpContentFragment;
import com.oblera.android.rocket.helpcenter.content.HelpContentFragment_MembersInjector;
import com.oblera.android.rocket.helpcenter.content.HelpContentPresenter;
import com.oblera.android.rocket.helpcenter.content.HelpContentPresenter_Factory;
import com.oblera.android.rocket.helpcenter.content.data.ApiClient;
import com.oblera.android.rocket.helpcenter.content.data.CachedContentDataSource;
import com.oblera.android.rocket.helpcenter.content.data.CachedContentDataSource_Factory;
import com.oblera.android.rocket.helpcenter.content.data.HelpContentAgent;
import com.oblera.android.rocket.helpcenter.content.data.HelpContentAgent_Factory;
import com.oblera.android.rocket.helpcenter.content.data.NetworkContentDataSource;
import com.oblera.android.rocket.helpcenter.content.data.NetworkContentDataSource_Factory;
import com.oblera.android.rocket.helpcenter.request.RequestActivity;
import com.oblera.android.rocket.helpcenter.request.RequestActivity_MembersInjector;
import com.oblera.android.rocket.helpcenter.request.RequestPresenter;
import com.oblera.android.rocket.helpcenter.request.RequestPresenter_Factory;
import com.oblera.android.rocket.helpcenter.request.SubmitRequestAgent;
import com.oblera.android.rocket.helpcenter.request.SubmitRequestAgent_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHelpCenterComponent implements HelpCenterComponent {

    private Provider<HelpCenterAnalyticsEventListener> provideHelpCenterDispatchAnalyticsEventProvider;

    private Provider<String> provideVersionNameProvider;

    private Provider<ApolloClient> provideApolloClientProvider;

    private MembersInjector<RequestActivity> requestActivityMembersInjector;

    private Provider<RequestPresenter> requestPresenterProvider;

    private Provider<SubmitRequestAgent> submitRequestAgentProvider;

    private Provider<HelpContentPresenter> helpContentPresenterProvider;

    private Provider<HelpContentAgent> helpContentAgentProvider;

    private Provider<NetworkContentDataSource> networkContentDataSourceProvider;

    private Provider<ApiClient> provideApiClientProvider;

    private Provider<Retrofit> provideRetrofitContentProvider;

    private Provider<CachedContentDataSource> cachedContentDataSourceProvider;

    private MembersInjector<HelpContentFragment> helpContentFragmentMembersInjector;

    private MembersInjector<HelpCenterLibrary> helpCenterLibraryMembersInjector;

    private Provider<HelpCenterNavigator> helpCenterNavigatorProvider;

    private Provider<HelpCenterBuilder> helpCenterBuilderProvider;

    /**
     * Private, so instances come only from Builder.build, after the module has been checked as
     * set.
     */
    private DaggerHelpCenterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned after the providers it is built from, because the factories store
     * the provider references they receive. Reordering could hand a factory a field that is still
     * null. For example, helpCenterNavigatorProvider is created from helpCenterBuilderProvider, so
     * the builder provider is assigned on the line before it.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck.provider caches the first result, so the module's provideVersionName runs at
        // most once per component.
        this.provideVersionNameProvider =
                DoubleCheck.provider(HelpCenterModule_ProvideVersionNameFactory.create(builder.helpCenterModule));
        // This one cached builder reaches both the navigator and HelpCenterLibrary injection, so
        // library.builder and the builder passed to the navigator are the same object.
        this.helpCenterBuilderProvider = DoubleCheck.provider(HelpCenterBuilder_Factory.create());
        this.helpCenterNavigatorProvider =
                DoubleCheck.provider(HelpCenterNavigator_Factory.create(helpCenterBuilderProvider));
        this.helpCenterLibraryMembersInjector =
                HelpCenterLibrary_MembersInjector.create(helpCenterNavigatorProvider, helpCenterBuilderProvider);
        // Content loading is assembled as a chain. Retrofit feeds the ApiClient, which feeds the
        // network data source; that and the cached data source feed the agent, which feeds the
        // content presenter.
        this.provideRetrofitContentProvider =
                DoubleCheck.provider(HelpCenterModule_ProvideRetrofitContentFactory.create(builder.helpCenterModule));
        this.provideApiClientProvider = DoubleCheck.provider(HelpCenterModule_ProvideApiClientFactory.create(
                builder.helpCenterModule, provideRetrofitContentProvider));
        this.networkContentDataSourceProvider = DoubleCheck.provider(NetworkContentDataSource_Factory.create(provideApiClientProvider));
        this.cachedContentDataSourceProvider = DoubleCheck.provider(CachedContentDataSource_Factory.create());
        this.helpContentAgentProvider = DoubleCheck.provider(HelpContentAgent_Factory.create(
                networkContentDataSourceProvider, cachedContentDataSourceProvider));
        this.helpContentPresenterProvider = DoubleCheck.provider(HelpContentPresenter_Factory.create(helpContentAgentProvider));
        this.provideHelpCenterDispatchAnalyticsEventProvider = DoubleCheck.provider(
                HelpCenterModule_ProvideHelpCenterDispatchAnalyticsEventFactory.create(
                        builder.helpCenterModule));
        // The fragment receives the same cached presenter, navigator, analytics listener and
        // version name that the other consumers of this component see.
        this.helpContentFragmentMembersInjector =
                HelpContentFragment_MembersInjector.create(
                        helpContentPresenterProvider, helpCenterNavigatorProvider, provideHelpCenterDispatchAnalyticsEventProvider, provideVersionNameProvider);
        this.provideApolloClientProvider =
                DoubleCheck.provider(HelpCenterModule_ProvideApolloClientFactory.create(builder.helpCenterModule));
        // Unlike the others, these two providers are not wrapped in DoubleCheck, so this component
        // caches no submit agent or request presenter. Only the Apollo client beneath them is held
        // as one instance.
        this.submitRequestAgentProvider = SubmitRequestAgent_Factory.create(provideApolloClientProvider);
        this.requestPresenterProvider = RequestPresenter_Factory.create(submitRequestAgentProvider);
        this.requestActivityMembersInjector =
                RequestActivity_MembersInjector.create(
                        requestPresenterProvider, provideHelpCenterDispatchAnalyticsEventProvider);
    }

    @Override
    public String getAppVersionName() {
        // The first call invokes the module; later calls return the cached string.
        return this.provideVersionNameProvider.get();
    }

    @Override
    public void inject(HelpCenterLibrary helpCenterLibrary) {
        // Sets the library's navigator and builder fields from the cached providers.
        helpCenterLibraryMembersInjector.injectMembers(helpCenterLibrary);
    }

    @Override
    public void inject(HelpContentFragment fragment) {
        helpContentFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RequestActivity activity) {
        requestActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the single required module. Call helpCenterModule before build.
     */
    public static final class Builder {
        private HelpCenterModule helpCenterModule;

        private Builder() {
        }

        public HelpCenterComponent build() {
            // If the setter was never called, build fails with IllegalStateException naming the
            // module class, and no component is created.
            if (helpCenterModule == null) {
                throw new IllegalStateException(HelpCenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerHelpCenterComponent(this);
        }

        public Builder helpCenterModule(HelpCenterModule helpCenterModule) {
            // A null argument is rejected here with NullPointerException, so the check in build
            // only catches a setter that was never called.
            this.helpCenterModule = Preconditions.checkNotNull(helpCenterModule);
            return this;
        }
    }
}
