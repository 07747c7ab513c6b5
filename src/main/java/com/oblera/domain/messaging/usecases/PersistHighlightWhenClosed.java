package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.HighlightAgent;

import io.reactivex.Observable;

/**
 * Remembers that the user closed the integration highlight, so it does not show again.
 */
public class PersistHighlightWhenClosed {

    @NonNull
    private final HighlightAgent highlightAgent;

    private PersistHighlightWhenClosed(@NonNull HighlightAgent highlightAgent) {
        this.highlightAgent = highlightAgent;
    }

    public static PersistHighlightWhenClosed create(@NonNull HighlightAgent highlightAgent) {
        return new PersistHighlightWhenClosed(highlightAgent);
    }

    public Observable<Void> execute() {
        return highlightAgent.persistHighlight();
    }
}
