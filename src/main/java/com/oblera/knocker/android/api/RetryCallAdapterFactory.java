package com.oblera.knocker.android.api;

import android.support.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Class which contains the logic to create a {@link RetryingCall} and to map the
 * {@link RetryingCallback} to a {@link RetryCallAdapter}.
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {
    /**
     * A single scheduler thread, shared by every adapter this factory creates, runs all retry
     * delays. The requests themselves are enqueued from it, not executed on it.
     */
    private final ScheduledExecutorService executorService;

    private RetryCallAdapterFactory() {
        executorService = Executors.newScheduledThreadPool(1);
    }

    public static RetryCallAdapterFactory create() {
        return new RetryCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations,
                                 @NonNull Retrofit retrofit) {
        // Only return types of RetryingCall are handled. Returning null lets Retrofit try the next
        // registered factory.
        Class<?> rawType = getRawType(returnType);
        if (rawType != RetryingCall.class) {
            return null;
        }
        int maxRetries = 0;
        for (Annotation annotation : annotations) {
            // The first Retry annotation on the method supplies the retry count, and the loop
            // stops there.
            if (annotation instanceof RetryingCall.Retry) {
                RetryingCall.Retry retry = (RetryingCall.Retry) annotation;
                maxRetries = retry.value();
                break;
            } else {
                // Default number of retries if no Retry annotation is found
                maxRetries = 3;
            }
        }
        // The return type has to carry a type argument, e.g. RetryingCall<Void>. A raw
        // RetryingCall fails this cast.
        ParameterizedType parametrizedType = (ParameterizedType) returnType;
        // For RetryingCall<Void> this is Void. Retrofit uses it to choose the converter.
        Type responseType = getParameterUpperBound(0, parametrizedType);

        return new RetryCallAdapter<>(executorService, responseType, maxRetries);
    }

    /**
     * Adapter that wraps a regular {@link Call} with our custom {@link RetryingCall} which will
     * take care of the logic of each response in order to re perform the same request on errors
     * or if the error is server related.
     */
    public static class RetryCallAdapter<R> implements CallAdapter<R, RetryingCall<R>> {
        private final ScheduledExecutorService executorService;
        private final Type responseType;
        private final int maxRetries;

        public RetryCallAdapter(ScheduledExecutorService executorService,
                                Type responseType,
                                int maxRetries) {
            this.executorService = executorService;
            this.responseType = responseType;
            this.maxRetries = maxRetries;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public RetryingCall<R> adapt(Call<R> call) {
            return new RetryingCall<>(call, executorService, maxRetries);
        }
    }
}
