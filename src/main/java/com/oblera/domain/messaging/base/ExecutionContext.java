/*
 * Pairs the scheduler on which work is subscribed with the scheduler on which results are
 * observed.
 */
package com.oblera.domain.messaging.base;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@AutoValue
public abstract class ExecutionContext {

    /**
     * Work runs on the RxJava io pool and results arrive on the Android main thread.
     */
    public static ExecutionContext createIoMainThread() {
        return create(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static ExecutionContext createIo() {
        // Both sides use the io pool, so results stay off the main thread.
        return create(Schedulers.io(), Schedulers.io());
    }

    public static ExecutionContext create(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return new AutoValue_ExecutionContext(subscribeScheduler, observeScheduler);
    }

    @NonNull
    public abstract Scheduler getSubscribeScheduler();

    @NonNull
    public abstract Scheduler getObserveScheduler();
}
