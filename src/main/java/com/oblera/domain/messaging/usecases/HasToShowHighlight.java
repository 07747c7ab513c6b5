/*
 * Decides whether the integration highlight is shown. It answers false at once for a blocked
 * partner or when no integration context is given, and otherwise asks the highlight agent.
 * Instances come only from the static create factory.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.HighlightAgent;
import com.oblera.domain.messaging.model.IntegrationContext;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * The integration highlight shows in conversations with an unblocked partner and an ongoing
 * integration, until the user closed it once.
 */
public class HasToShowHighlight {

    @NonNull
    private final HighlightAgent highlightAgent;

    private HasToShowHighlight(@NonNull HighlightAgent highlightAgent) {
        this.highlightAgent = highlightAgent;
    }

    public static HasToShowHighlight create(@NonNull HighlightAgent highlightAgent) {
        return new HasToShowHighlight(highlightAgent);
    }

    public Observable<Boolean> execute(boolean partnerUnblocked, List<IntegrationContext> integrationContextList) {
        // A null list counts as empty here, so execute(true, null) also yields a single false
        // without touching the agent.
        if (!partnerUnblocked || ObjectsUtils.isEmpty(integrationContextList)) {
            return Observable.just(false);
        }
        return highlightAgent.hasToShowHighlight();
    }
}
