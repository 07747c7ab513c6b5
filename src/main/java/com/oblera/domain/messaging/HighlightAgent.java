/*
 * Passes highlight queries and persistence straight through to HighlightRepository with no logic
 * of its own; the repository alone decides whether the highlight should be shown.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.repositories.repository.HighlightRepository;

import io.reactivex.Observable;

@AutoValue
public abstract class HighlightAgent {
    abstract HighlightRepository highlightRepository();

    public static HighlightAgent create(@NonNull HighlightRepository highlightRepository) {
        return new AutoValue_HighlightAgent(highlightRepository);
    }

    public Observable<Boolean> hasToShowHighlight() {
        return highlightRepository().hasToShowHighlight();
    }

    public Observable<Void> persistHighlight() {
        return highlightRepository().persistHighlight();
    }
}
