/*
 * Supplies RxJava retryWhen handlers for the MC and XMPP connections, plus helpers that run a
 * connection attempt after a delay. Every handler and helper shares the retryCount and
 * retryLoginFailed counters, and calculateDelay reads both to pick the wait. The MC policy retries
 * every error. The XMPP policy passes on SASL login failures and every third retry, so the error
 * reaches the caller. cleanCounter resets both counters, typically after success, so that delays
 * start small again.
 */
package com.oblera.domain.messaging.rtm.utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.sasl.SASLErrorException;

import timber.log.Timber;

public class RetryPolicy {

    public static final int ONE_MINUTE_IN_SECONDS = 60;
    /**
     * Once retryCount passes this value, the exponential delay gives way to a random delay of 60
     * to 179 seconds.
     */
    public static final int MAX_EXPONENTIAL_RETRIES = 6;
    /**
     * The jitter added to the exponential delay is 0 to 9 seconds.
     */
    public static final int RANDOM_DELAY_SEED_AFTER_ERROR = 10;
    public static final int INIT_DELAY_AFTER_ERROR = 2;
    /**
     * With 1 or 2 recorded login failures the delay is 0.
     */
    public static final int MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED = 3;
    /**
     * The XMPP policy stops retrying when retryCount + 1 is a multiple of this value.
     */
    public static final int MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER = 3;

    private final Function<Observable<? extends Throwable>, Observable<?>> mcRetryPolicy;
    private final Function<Observable<? extends Throwable>, Observable<?>> xmppRetryPolicy;
    private final Random random;
    /**
     * Incremented by both policies and by executeAfterDelay, and reset only by cleanCounter.
     */
    private int retryCount;
    /**
     * Counts SASL errors seen by the XMPP policy, and is reset only by cleanCounter.
     */
    private int retryLoginFailed;

    public RetryPolicy() {
        this(new Random());
    }

    public RetryPolicy(Random random) {
        this.retryCount = 0;
        this.retryLoginFailed = 0;
        this.random = random;
        // Every error increments retryCount and resubscribes after calculateDelay, so this policy
        // never ends the stream on its own.
        this.mcRetryPolicy = (Observable<? extends Throwable> errObs) -> errObs.flatMap((error) -> {
            retryCount++;
            int delayInSeconds = calculateDelay();
            Timber.e(error, " waiting... " + delayInSeconds);
            return Observable.timer(delayInSeconds, TimeUnit.SECONDS, Schedulers.io());
        });
        this.xmppRetryPolicy = (Observable<? extends Throwable> errObs) -> errObs.flatMap((error) -> {
            // A login failure ends retrying at once without touching retryCount, which makes the
            // next calculateDelay return 0 for the first two failures.
            if (error instanceof SASLErrorException) {
                retryLoginFailed++;
                return Observable.error(error);
            }
            // With retryCount 0 and 1 the handler retries, and with 2 it propagates the error
            // without incrementing; the count stays at 2 until something else changes it.
            if ((retryCount + 1) % MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER == 0) {
                return Observable.error(error);
            }
            retryCount++;
            int delayInSeconds = calculateDelay();
            Timber.e(error, " waiting %s ... ", delayInSeconds);
            return Observable.timer(delayInSeconds, TimeUnit.SECONDS, Schedulers.io());
        });
    }

    /**
     * When apply is false the timer is 0 seconds; the callable is deferred so each XMPP retry
     * builds a fresh attempt.
     */
    public Observable<Boolean> reconnect(boolean apply, Callable<Observable<Boolean>> callable) {
        int seconds = 0;
        if (apply) {
            seconds = calculateDelay();
        }
        Timber.d("reconnecting in %s ...", seconds);
        return Observable.timer(seconds, TimeUnit.SECONDS)
            .flatMap(aLong -> Observable
                .defer(callable)
                .retryWhen(getXmppRetryPolicy()));
    }

    /**
     * No delay right after the first failed logins; otherwise an exponential delay with
     * random jitter, or a random delay of one to three minutes after many retries.
     *
     * @return the delay in seconds
     */
    private int calculateDelay() {
        // The login-failure case takes precedence over retryCount.
        if (this.retryLoginFailed > 0 &&
            this.retryLoginFailed < MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED) {
            return 0;
        } else if (this.retryCount > MAX_EXPONENTIAL_RETRIES) {
            // nextInt(120) + 60 gives 60 to 179 seconds.
            return random.nextInt(2 * ONE_MINUTE_IN_SECONDS) + ONE_MINUTE_IN_SECONDS;
        } else {
            // For example, retryCount 3 gives 8 plus 0 to 9, so 8 to 17 seconds; retryCount 0
            // gives 1 to 10 seconds.
            return (int) Math.pow(INIT_DELAY_AFTER_ERROR, retryCount) +
                random.nextInt(RANDOM_DELAY_SEED_AFTER_ERROR);
        }
    }

    public void cleanCounter() {
        this.retryCount = 0;
        this.retryLoginFailed = 0;
    }

    public Function<Observable<? extends Throwable>, Observable<?>> getXmppRetryPolicy() {
        return xmppRetryPolicy;
    }

    public Function<Observable<? extends Throwable>, Observable<?>> getMcRetryPolicy() {
        return mcRetryPolicy;
    }

    /**
     * retryCount increases at each subscription rather than at call time, so resubscribing raises
     * the delay each time.
     */
    public Observable<Boolean> executeAfterDelay(Callable<Observable<Boolean>> callable) {
        return Observable.defer(() -> {
            retryCount++;
            return Observable.timer(calculateDelay(), TimeUnit.SECONDS)
                .flatMap(aLong -> callable.call());
        });
    }
}
