package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.CounterAgent;
import com.oblera.domain.messaging.MessagingAgentConfiguration;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Polls the unread counter: once at subscription, then again after each polling period. The
 * period is read anew each time, so a period sent by the server applies from the next poll on.
 */
public class CountUnreadMessages {

    @NonNull
    private final CounterAgent counterAgent;
    @NonNull
    private final MessagingAgentConfiguration messagingAgentConfiguration;

    public CountUnreadMessages(@NonNull CounterAgent counterAgent,
                               @NonNull MessagingAgentConfiguration messagingAgentConfiguration) {
        this.counterAgent = counterAgent;
        this.messagingAgentConfiguration = messagingAgentConfiguration;
    }

    public Observable<Integer> getScheduledPendingMessages() {
        return Observable.defer(counterAgent::getUnreadMessages)
                .repeatWhen(completed -> completed.concatMap(done -> Observable.timer(
                        messagingAgentConfiguration.getCounterPollingPeriod(), TimeUnit.MILLISECONDS)));
    }

    /**
     * Forgets the cached counter, so the next poll asks the server.
     */
    public void clear() {
        counterAgent.closeSession();
    }
}
