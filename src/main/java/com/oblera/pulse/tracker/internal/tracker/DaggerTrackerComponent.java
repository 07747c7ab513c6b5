/*
 * Wires the tracker's object graph by hand. A validated builder collects the context, executor,
 * preferences, client id and feature toggles, and the component turns them into a
 * GlobalTrackerImpl for injection and into a ConfigManager on demand. Most objects are built anew
 * on each request: every inject creates a new GlobalTrackerImpl, and every configManager call
 * creates a new fetcher factory, REST service, AppInfo and storage. Only the Handler is cached,
 * and the preferences are wrapped in a lazy provider. All five builder inputs must be set before
 * build.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.pulse.tracker.internal.AppInfo;
import com.oblera.pulse.tracker.internal.AppInfo_Factory;
import com.oblera.pulse.tracker.internal.AppModule;
import com.oblera.pulse.tracker.internal.AppModule_ProvideHandlerFactory;
import com.oblera.pulse.tracker.internal.config.ConfigFetcherFactory;
import com.oblera.pulse.tracker.internal.config.ConfigFetcherFactory_Factory;
import com.oblera.pulse.tracker.internal.config.ConfigManager;
import com.oblera.pulse.tracker.internal.config.ConfigManager_Factory;
import com.oblera.pulse.tracker.internal.config.ConfigModule;
import com.oblera.pulse.tracker.internal.config.ConfigModule_ProvideConfigurationParserFactory;
import com.oblera.pulse.tracker.internal.config.ConfigModule_ProvideConfigurationRestServiceFactory;
import com.oblera.pulse.tracker.internal.config.ConfigStorage_Factory;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ConfigurationService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerTrackerComponent implements TrackerComponent {
	/**
	 * This and the fields below are copied from the builder in initialize and never changed
	 * afterwards.
	 */
	private Context context;

	private String clientId;

	private FeatureToggles featureToggles;

	private Executor sequentialExecutor;

	private ConfigModule configModule;

	private Provider<SharedPreferences> sharedPreferencesProvider;

	private Provider<Handler> provideHandlerProvider;

	private DaggerTrackerComponent(Builder builder) {

		initialize(builder);
	}

	public static TrackerComponent.Builder builder() {
		return new Builder();
	}

	/**
	 * A new instance per call; its constructor registers a preferences listener and initialises
	 * the event tracker if needed.
	 */
	private GlobalTrackerImpl getGlobalTrackerImpl() {
		return new GlobalTrackerImpl(context, clientId, featureToggles);
	}

	private AppInfo getAppInfo() {
		return AppInfo_Factory.newAppInfo(context);
	}

	private Retrofit2ConfigurationService getRetrofit2ConfigurationService() {
		return ConfigModule_ProvideConfigurationRestServiceFactory.proxyProvideConfigurationRestService(
				configModule, getAppInfo());
	}

	private ConfigFetcherFactory getConfigFetcherFactory() {
		// getAppInfo is called twice here, once inside the REST service lookup and once directly,
		// so the service and the fetcher get separate AppInfo objects.
		return ConfigFetcherFactory_Factory.newConfigFetcherFactory(
				getRetrofit2ConfigurationService(),
				ConfigModule_ProvideConfigurationParserFactory.proxyProvideConfigurationParser(configModule),
				getAppInfo(),
				sequentialExecutor);
	}

	/**
	 * ConfigStorage is package-private, so it is passed on as Object.
	 */
	private Object getConfigStorage() {
		// DoubleCheck.lazy defers reading the provider until the storage first asks for it, and
		// returns that same value afterwards.
		return ConfigStorage_Factory.newConfigStorage(DoubleCheck.lazy(sharedPreferencesProvider));
	}

	private void initialize(final Builder builder) {
		this.context = builder.context;
		this.clientId = builder.clientId;
		this.featureToggles = builder.featureToggles;
		this.sequentialExecutor = builder.sequentialExecutor;
		// ConfigModule takes no inputs, so the component makes its own.
		this.configModule = new ConfigModule();
		// InstanceFactory always hands back the builder's SharedPreferences object.
		this.sharedPreferencesProvider = InstanceFactory.create(builder.sharedPreferences);
		// The Handler is @Singleton, so one instance per component.
		this.provideHandlerProvider = DoubleCheck.provider(AppModule_ProvideHandlerFactory.create(new AppModule()));
	}

	@Override
	public void inject(GlobalTrackerWrapper globalTrackerWrapper) {
		injectGlobalTrackerWrapper(globalTrackerWrapper);
	}

	/**
	 * A new ConfigManager on every call; nothing caches it.
	 */
	@Override
	public ConfigManager configManager() {
		return ConfigManager_Factory.newConfigManager(
				getConfigFetcherFactory(), getConfigStorage(), provideHandlerProvider.get());
	}

	private GlobalTrackerWrapper injectGlobalTrackerWrapper(GlobalTrackerWrapper instance) {
		GlobalTrackerWrapper_MembersInjector.injectInjectInternalTracker(instance, getGlobalTrackerImpl());
		return instance;
	}

	/**
	 * Private, so callers reach it only through builder() as the interface type; each setter
	 * returns this for chaining, and a later call overwrites an earlier value.
	 */
	private static final class Builder implements TrackerComponent.Builder {
		private Context context;

		private Executor sequentialExecutor;

		private SharedPreferences sharedPreferences;

		private String clientId;

		private FeatureToggles featureToggles;

		@Override
		public TrackerComponent build() {
			// The checks run in field order, so the first missing input is the one reported; the
			// client id message names java.lang.String, because the check names the type, not the
			// binding.
			if (context == null) {
				throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
			}
			if (sequentialExecutor == null) {
				throw new IllegalStateException(Executor.class.getCanonicalName() + " must be set");
			}
			if (sharedPreferences == null) {
				throw new IllegalStateException(SharedPreferences.class.getCanonicalName() + " must be set");
			}
			if (clientId == null) {
				throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
			}
			if (featureToggles == null) {
				throw new IllegalStateException(FeatureToggles.class.getCanonicalName() + " must be set");
			}
			return new DaggerTrackerComponent(this);
		}

		@Override
		public Builder context(Context context) {
			// Null is rejected here by Preconditions.checkNotNull, before build ever sees it; the
			// same holds for every setter below.
			this.context = Preconditions.checkNotNull(context);
			return this;
		}

		@Override
		public Builder sequentialExecutor(Executor sequentialExecutor) {
			this.sequentialExecutor = Preconditions.checkNotNull(sequentialExecutor);
			return this;
		}

		@Override
		public Builder sharedPreferences(SharedPreferences sharedPreferences) {
			this.sharedPreferences = Preconditions.checkNotNull(sharedPreferences);
			return this;
		}

		@Override
		public Builder clientId(String clientId) {
			this.clientId = Preconditions.checkNotNull(clientId);
			return this;
		}

		@Override
		public Builder featureToggles(FeatureToggles featureToggles) {
			this.featureToggles = Preconditions.checkNotNull(featureToggles);
			return this;
		}
	}
}
