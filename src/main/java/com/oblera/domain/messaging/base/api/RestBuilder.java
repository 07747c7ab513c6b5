package com.oblera.domain.messaging.base.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.oblera.domain.messaging.base.api.interceptors.RequestInterceptor;
import com.oblera.domain.messaging.base.api.interceptors.ResponseInterceptor;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A builder class for the rest client.
 */
@SuppressWarnings("unused")
public abstract class RestBuilder {

    private final RequestInterceptorHeaders interceptorHeaders;
    private final ApiInterceptor apiInterceptor;
    protected final String endPoint;
    private Gson gson;
    private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    /**
     * Builds a new instance of the {@link RestBuilder} pointing to the given end point.
     *
     * @param endPoint end point
     * @throws NullPointerException if endPoint is null
     */
    public RestBuilder(final String endPoint) {
        ObjectsUtils.requireNonNull(endPoint, "The url can not be null");
        this.endPoint = endPoint;
        this.interceptorHeaders = new RequestInterceptorHeaders();
        this.apiInterceptor = new ApiInterceptor();
        // The header interceptor is registered at construction, before any interceptor added
        // through addRequestInterceptor.
        apiInterceptor.addRequestInterceptor(interceptorHeaders);
    }

    /**
     * Add a new global header to the communication
     *
     * @param key   header key
     * @param value header value
     * @return this builder instance
     */
    public final RestBuilder addHeader(final String key, final String value) {
        // An empty key or value is refused here with IllegalArgumentException instead of reaching
        // OkHttp.
        if (ObjectsUtils.isEmpty(key) || ObjectsUtils.isEmpty(value)) {
            throw new IllegalArgumentException("A header can not contain empty header key or value");
        }
        final RequestHeader header = RequestHeader.create(key, value);
        // The list is shared with clients already built, so a header added after build also
        // applies to their later requests.
        interceptorHeaders.addHeader(header);
        return this;
    }

    /**
     * Add a RequestInterceptor.
     *
     * @param interceptor interceptor for every request
     * @return this builder instance
     */
    public final RestBuilder addRequestInterceptor(final RequestInterceptor interceptor) {
        apiInterceptor.addRequestInterceptor(interceptor);
        return this;
    }

    /**
     * Add a ResponseInterceptor.
     *
     * @param interceptor interceptor for every response
     * @return this builder instance
     */
    public final RestBuilder addResponseInterceptor(final ResponseInterceptor interceptor) {
        apiInterceptor.addResponseInterceptor(interceptor);
        return this;
    }

    /**
     * If the application that uses this client needs to show the full log.
     *
     * @return this builder instance.
     */
    public final RestBuilder fullLog() {
        logLevel = HttpLoggingInterceptor.Level.BODY;
        return this;
    }

    /**
     * Custom {@link Gson} object.
     *
     * @param gson parser object
     * @return this builder instance
     */
    public final RestBuilder withGson(final Gson gson) {
        this.gson = gson;
        return this;
    }

    /**
     * Builds a new instance of the {@link Retrofit} pointing to the specified base endPoint and using
     * the given interface.
     *
     * @param toImplement the interface to implement for this api.
     * @return an interface implementing the java annotations in order to generate the {@link Retrofit}
     * communication.
     * @throws NullPointerException if the passed interface is null
     */
    public final <T> T build(final @NonNull Class<T> toImplement) {
        ObjectsUtils.requireNonNull(toImplement, "You must provide a class for building the client");

        final Retrofit.Builder api = new Retrofit.Builder();

        // The subclass may return null; a non-null client is copied through newBuilder, so its
        // settings carry over and the client itself stays unchanged.
        final OkHttpClient bareboneClient = provideOkHttpClient();
        final OkHttpClient.Builder clientBuilder;
        if (ObjectsUtils.isNull(bareboneClient)) {
            clientBuilder = new OkHttpClient.Builder();
        } else {
            clientBuilder = bareboneClient.newBuilder();
        }

        if (ObjectsUtils.isNonNull(apiInterceptor)) {
            clientBuilder.addInterceptor(apiInterceptor);
        }

        // The logging interceptor is added after apiInterceptor, so the log shows requests that
        // already carry the global headers.
        if (logLevel != HttpLoggingInterceptor.Level.NONE) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logLevel);
            clientBuilder.addInterceptor(logging);
        }

        if (ObjectsUtils.isNonNull(gson)) {
            api.addConverterFactory(GsonConverterFactory.create(gson));
        } else {
            // When withGson was not called, the converter uses a default Gson.
            api.addConverterFactory(GsonConverterFactory.create());
        }

        // Retrofit rejects a base URL with path segments that does not end in "/", so endPoint
        // must follow that form.
        api
                .baseUrl(endPoint)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build());

        // Each call builds a new Retrofit and OkHttp client, but all of them share this builder's
        // apiInterceptor instance.
        return api.build().create(toImplement);
    }

    /**
     * Can be overwritten to provide a specific {@link okhttp3.OkHttpClient}. eg. to configure
     * a proxy.
     *
     * @return okhttp client or null if it should not be used.
     */
    @Nullable
    protected abstract OkHttpClient provideOkHttpClient();

}
