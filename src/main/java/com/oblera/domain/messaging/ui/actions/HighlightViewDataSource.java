/*
 * Keeps the views that can be highlighted, keyed by highlight type, storing a view only when it
 * matches the highlight that MessagingHighlightProvider currently requests. Every call rereads the
 * provider's HighlightModel, so registration, the view and style lookup and the type query all
 * follow the latest request. The sparse array comes from the creator and is changed in place, so
 * the creator shares its contents.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Pair;
import com.oblera.domain.messaging.ui.model.HighlightModel;
import com.oblera.domain.messaging.ui.utils.MessagingHighlightProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class HighlightViewDataSource {

    public static HighlightViewDataSource create(@NonNull MessagingHighlightProvider messagingHighlightProvider,
                                                 @NonNull SparseArrayCompat<View> highlightTypeViewHashMap) {
        return new AutoValue_HighlightViewDataSource(messagingHighlightProvider, highlightTypeViewHashMap);
    }

    abstract MessagingHighlightProvider messagingHighlightProvider();

    abstract SparseArrayCompat<View> highlightTypeViewHashMap();

    /**
     * Both the type and the integration name must match: a model of type 2 for "x" accepts add(2,
     * "x", v) but ignores add(2, "y", v).
     */
    public void add(int typeHighlight, String integrationName, View viewToHighlight) {
        HighlightModel highlightModel = messagingHighlightProvider().getHighlightModel();
        if (highlightModel != null &&
                highlightModel.getHighlightType() == typeHighlight &&
                highlightModel.getIntegrationName() != null &&
                highlightModel.getIntegrationName().equals(integrationName)) {
            // Replaces any view already stored for this type, so only the latest one per type is
            // kept.
            highlightTypeViewHashMap().put(typeHighlight, viewToHighlight);
        }
    }

    public void add(int typeHighlight, View viewToHighlight) {
        HighlightModel highlightModel = messagingHighlightProvider().getHighlightModel();
        if (highlightModel != null && highlightModel.getHighlightType() == typeHighlight) {
            highlightTypeViewHashMap().put(typeHighlight, viewToHighlight);
        }
    }

    public Pair<View, Integer> highlightViewStylePair() {
        HighlightModel highlightModel = messagingHighlightProvider().getHighlightModel();
        // Null when nothing is requested; otherwise the pair's view is null until a matching view
        // has been added.
        return highlightModel != null ? Pair.create(highlightTypeViewHashMap().get(highlightModel.getHighlightType()), highlightModel.getStyle()) : null;
    }

    public int highlightViewType() {
        HighlightModel highlightModel = messagingHighlightProvider().getHighlightModel();
        // Returns -1 when no highlight is requested, so callers treat -1 as none.
        return ObjectsUtils.isNonNull(highlightModel) ? highlightModel.getHighlightType() : -1;
    }

    public void clearHighlightTypeViewHashMap() {
        highlightTypeViewHashMap().clear();
    }
}
