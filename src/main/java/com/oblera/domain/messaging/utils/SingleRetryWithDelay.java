/*
 * Retry policy for retryWhen: each upstream error either schedules a resubscription after a fixed
 * delay on the given scheduler or, once the attempt budget is spent, is passed on as the error.
 */
package com.oblera.domain.messaging.utils;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class SingleRetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {
    private int maxAttempts;
    private int delayInMilliseconds;
    private Scheduler scheduler;
    /**
     * Counts errors across the instance's whole lifetime and is never reset, so one instance
     * shared by several streams spends a single budget.
     */
    private int retryCount = 0;

    public SingleRetryWithDelay(int maxAttempts, int delayInMilliseconds, Scheduler scheduler) {
        this.maxAttempts = maxAttempts;
        this.delayInMilliseconds = delayInMilliseconds;
        this.scheduler = scheduler;
    }

    @Override
    public Publisher<?> apply(@NonNull Flowable<? extends Throwable> attempts) {
        // Pre-increment makes maxAttempts the total number of tries: with 3, the first two errors
        // (count 1, 2) retry and the third (count 3) fails, and a value of 1 or less never
        // retries.
        return attempts.flatMap((Function<Throwable, Flowable<?>>) throwable -> ++retryCount < maxAttempts ?
                Flowable.timer(delayInMilliseconds, TimeUnit.MILLISECONDS, scheduler) :
                Flowable.error(throwable));
    }
}
