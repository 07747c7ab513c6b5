/*
 * Applies threading to RxJava Flowable, Observable and Single streams: each execute makes the
 * stream subscribe on the context's subscribe scheduler and deliver on its observe scheduler. The
 * one-argument overloads use the ExecutionContext held by the instance. The two-argument overloads
 * take a context per call, so one transformer can also serve another context.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class SchedulersTransformer {

    @NonNull
    public abstract ExecutionContext executionContext();

    public static SchedulersTransformer create(@NonNull ExecutionContext executionContext) {
        return new AutoValue_SchedulersTransformer(executionContext);
    }

    /**
     * The factories differ only in which ExecutionContext they fix, and an AutoValue instance
     * cannot change it afterwards.
     */
    public static SchedulersTransformer createIoMainThread() {
        return new AutoValue_SchedulersTransformer(ExecutionContext.createIoMainThread());
    }

    public static SchedulersTransformer createIo() {
        return create(ExecutionContext.createIo());
    }

    public <T> Flowable<T> execute(Flowable<T> flowable){
        return execute(flowable, executionContext());
    }
    public <T> Flowable<T> execute(@NonNull Flowable<T> flowable, @NonNull ExecutionContext executionContext){
        // Both arguments are checked here, before the chain is built, rather than when someone
        // subscribes.
        ObjectsUtils.requireNonNull(flowable);
        ObjectsUtils.requireNonNull(executionContext);
        // subscribeOn sets where the upstream work starts, and observeOn sets where everything
        // after it in the chain receives items and errors; callbacks added by the caller after
        // this transform run on the observe scheduler.
        return flowable.compose(f -> f
                .subscribeOn(executionContext.getSubscribeScheduler())
                .observeOn(executionContext.getObserveScheduler()));
    }

    public <T> Observable<T> execute(@NonNull Observable<T> obs){
        return execute(obs, executionContext());
    }

    public <T> Observable<T> execute(@NonNull Observable<T> obs, @NonNull ExecutionContext executionContext){
        ObjectsUtils.requireNonNull(obs);
        ObjectsUtils.requireNonNull(executionContext);
        return obs.compose(f -> f
                .subscribeOn(executionContext.getSubscribeScheduler())
                .observeOn(executionContext.getObserveScheduler()));
    }

    public <T> Single<T> execute(@NonNull Single<T> single){
        return execute(single, executionContext());
    }
    public <T> Single<T> execute(@NonNull Single<T> single, @NonNull ExecutionContext executionContext){
        ObjectsUtils.requireNonNull(single);
        ObjectsUtils.requireNonNull(executionContext);
        // Single gets the same scheduler pair as Flowable and Observable, so all three stream
        // kinds switch threads the same way.
        return single.compose(s -> s
                .subscribeOn(executionContext.getSubscribeScheduler())
                .observeOn(executionContext.getObserveScheduler()));
    }
}
