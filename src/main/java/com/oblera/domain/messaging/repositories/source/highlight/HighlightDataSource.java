package com.oblera.domain.messaging.repositories.source.highlight;

import io.reactivex.Observable;

public interface HighlightDataSource {

    Observable<Boolean> hasToShowHighlight();

    Observable<Void> persistHighlight();
}
