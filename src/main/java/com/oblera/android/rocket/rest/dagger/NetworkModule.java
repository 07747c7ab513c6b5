/*
 * Wires the app's networking for dependency injection: one OkHttpClient recipe, a Retrofit REST
 * service built on it, and three GraphQL clients whose server URLs come from HoustonValues. All of
 * them take their OkHttpClient from getOkHttpClient, so REST and GraphQL traffic pass the same
 * chain of Chuck inspection, the app-agent header, login authorization, the
 * RefreshTokenAuthenticator that OkHttp consults on 401 responses, and anonymous-session handling.
 * The module must be built with the application, which Chuck and the authorization interceptor
 * both need.
 */
package com.oblera.android.rocket.rest.dagger;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.service.AnonymousSessionInterceptor;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.login.network.AuthorizationInterceptor;
import com.oblera.login.network.RefreshTokenAuthenticator;
import com.oblera.login.network.SafetyCheckNetworkInterceptor;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class NetworkModule {

  /**
   * Kept for the AuthorizationInterceptor that each client build creates.
   */
  private final RocketApplication application;
  /**
   * One for every client: Chuck's notification helper keeps one buffer for all its instances but
   * locks it per instance, so concurrent calls through several interceptors crash in it.
   */
  private final ChuckInterceptor chuckInterceptor;

  public NetworkModule(RocketApplication application) {
    this.application = application;
    this.chuckInterceptor = new ChuckInterceptor(application);
  }

  /**
   * Retrofit turns the interface's annotated methods into HTTP calls against the base URL; as a
   * singleton, one proxy is shared.
   */
  @Provides @Singleton RocketAPIEndpoints provideRocketAPIEndpoints(Retrofit retrofit) {
    return retrofit.create(RocketAPIEndpoints.class);
  }

  /**
   * The RxJava2 adapter lets endpoint methods return Rx types and the Gson converter reads and
   * writes bodies with the injected Gson; being a singleton, this Retrofit keeps the first
   * OkHttpClient it gets for the component's lifetime.
   */
  @Provides @Singleton Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
    return new Retrofit.Builder() //
        .baseUrl(BuildConfig.API_BASE_URL) //
        .addConverterFactory(GsonConverterFactory.create(gson)) //
        .client(okHttpClient) //
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //
        .build();
  }

  @Provides @Named("adsApolloClient") @Singleton protected ApolloClient provideAdsApolloClient(
      HoustonValues houstonValues, OkHttpClient httpClient) {
    return ApolloClient.builder()
        .serverUrl(houstonValues.getAdsServerUrl())
        .okHttpClient(httpClient)
        .build();
  }

  @Provides @Named("profileApolloClient") @Singleton protected ApolloClient provideProfileApolloClient(
      HoustonValues houstonValues, OkHttpClient httpClient) {

    return ApolloClient.builder()
        .serverUrl(houstonValues.getProfileServerUrl())
        .okHttpClient(httpClient)
        .build();
  }

  @Provides @Named("abuseApolloClient") @Singleton ApolloClient provideReportApolloClient(
      HoustonValues houstonValues, OkHttpClient httpClient) {
    return ApolloClient.builder()
        .serverUrl(houstonValues.getAbuseApiUrl())
        .okHttpClient(httpClient)
        .build();
  }

  /**
   * Unscoped, so every injection builds a new client with 60-second read and connect timeouts;
   * separate clients do not share connection pools or dispatchers.
   */
  @Provides public OkHttpClient getOkHttpClient() {
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    httpClient.readTimeout(60L, TimeUnit.SECONDS);
    httpClient.connectTimeout(60L, TimeUnit.SECONDS);

    // Added first, Chuck is the outermost application interceptor: it records each request before
    // the later interceptors change it.
    httpClient.addInterceptor(chuckInterceptor);

    httpClient.addInterceptor(chain -> {
      Request newRequest = chain.request()
          .newBuilder()
          .addHeader("X-App-Agent", Constants.HEADER_X_APP_AGENT_VALUE)
          .build();

      Timber.tag("PPPP")
          .i("Constants.HEADER_X_APP_AGENT_KEY = %s", Constants.HEADER_X_APP_AGENT_VALUE);

      Response response = chain.proceed(newRequest);
      // OkHttp's authenticator runs inside chain.proceed, so a 401 here is one the
      // RefreshTokenAuthenticator did not resolve. The first response is closed to release its
      // connection, then the same request is sent once more; a second 401 goes back to the caller
      // unchanged.
      if (response.code() == 401) {
        response.close();
        response = chain.proceed(newRequest); // Retry request.
      }
      return response;
    });

    // login interceptors
    httpClient.authenticator(new RefreshTokenAuthenticator())
        .addInterceptor(new AuthorizationInterceptor(application))
        .addNetworkInterceptor(new SafetyCheckNetworkInterceptor());
    // anonymous sessions
    httpClient.addNetworkInterceptor(AnonymousSessionInterceptor.create());

    // Network interceptors run for each network attempt, after all application interceptors: the
    // safety check first, then the anonymous session.
    return httpClient.build();
  }
}
