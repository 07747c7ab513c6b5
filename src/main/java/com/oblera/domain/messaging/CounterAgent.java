package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.repositories.repository.CounterRepository;
import com.oblera.domain.messaging.usecases.CloseSession;

import io.reactivex.Observable;

/**
 * Unread messages of the logged user. The polling period the server asks for is handed to the
 * configuration, which keeps it within its bounds.
 */
public class CounterAgent implements CloseSession {

    @NonNull
    private final CounterRepository counterRepository;
    @NonNull
    private final MessagingAgentConfiguration messagingAgentConfiguration;
    @NonNull
    private final AuthenticatedAgent authenticatedAgent;

    private CounterAgent(@NonNull CounterRepository counterRepository,
                         @NonNull MessagingAgentConfiguration messagingAgentConfiguration,
                         @NonNull AuthenticatedAgent authenticatedAgent) {
        this.counterRepository = counterRepository;
        this.messagingAgentConfiguration = messagingAgentConfiguration;
        this.authenticatedAgent = authenticatedAgent;
    }

    public static CounterAgent create(@NonNull CounterRepository counterRepository,
                                      @NonNull MessagingAgentConfiguration messagingAgentConfiguration,
                                      @NonNull AuthenticatedAgent authenticatedAgent) {
        return new CounterAgent(counterRepository, messagingAgentConfiguration, authenticatedAgent);
    }

    public Observable<Integer> getUnreadMessages() {
        return authenticatedAgent.executeWithSession(session ->
                counterRepository.getUnreadCounter(session.getId())
                        .doOnNext(counter -> {
                            // 0 means the server asks for no particular period.
                            if (counter.getPollingPeriod() > 0) {
                                messagingAgentConfiguration.updatePollingTime(counter.getPollingPeriod());
                            }
                        })
                        .map(counter -> counter.getUnreadMessages()));
    }

    @Override
    public void closeSession() {
        counterRepository.clear();
    }
}
