package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.repositories.source.highlight.HighlightDataSource;

import io.reactivex.Observable;

public class HighlightRepository {

    @NonNull
    private final HighlightDataSource highlightDataSource;

    private HighlightRepository(@NonNull HighlightDataSource highlightDataSource) {
        this.highlightDataSource = highlightDataSource;
    }

    public static HighlightRepository create(@NonNull HighlightDataSource highlightDataSource) {
        return new HighlightRepository(highlightDataSource);
    }

    public Observable<Boolean> hasToShowHighlight() {
        return highlightDataSource.hasToShowHighlight();
    }

    public Observable<Void> persistHighlight() {
        return highlightDataSource.persistHighlight();
    }
}
