/*
 * Holds one highlight view reference and decides from its attached and shown flags whether showing
 * means building a new highlight around an anchor view, reshowing the existing one, or doing
 * nothing. Hiding and removing act on that same reference. The class also finds the Activity
 * behind a Context and tests whether one rectangle contains another shrunk by a margin.
 */
package com.oblera.domain.messaging.ui.utils.views.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class HighlightViewManager {

    public static HighlightViewManager create() {
        return new HighlightViewManager();
    }

    @Nullable
    public Activity getActivity(@Nullable Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Stays null until the first showHighlightForView call and is never cleared, so later calls
     * judge the old view by its state.
     */
    private Highlight.HighlightView highlightView;

    public void showHighlightForView(@NonNull View view, int styleId, Highlight.Callback callback) {
        // A new highlight is built when none exists or the old one is both detached and hidden. An
        // attached but hidden one is just shown again. A visible one is left alone, so repeated
        // calls do not stack highlights.
        if (ObjectsUtils.isNull(highlightView) || (!highlightView.isAttached() && !highlightView.isShown())) {
            highlightView = Highlight.make(view.getContext(), new Highlight.Builder()
                    .anchor(view, 2)
                    .closePolicy(ClosePolicy.TOUCH_INSIDE_NO_CONSUME, 0L)
                    .withStyleId(styleId)
                    .floatingAnimation(HighlightAnimationBuilder.DEFAULT)
                    .withCallback(callback)
                    .build());

            highlightView.show();
        } else if (highlightView.isAttached() && !highlightView.isShown()) {
            highlightView.show();
        }
    }

    public void hideHighlightIfShown() {
        if (ObjectsUtils.isNonNull(highlightView) && highlightView.isAttached() && highlightView.isShown()) {
            highlightView.closeByUser();
        }
    }

    public void removeHighlightForView() {
        if (highlightView != null) {
            // Removal keeps the reference, so a later show call checks the removed view's flags to
            // decide whether to rebuild.
            highlightView.remove();
        }
    }

    /**
     * Shrinks originalRect inward by tolerance on every side before the check. For example,
     * original (0,0,100,100) with tolerance 10 tests whether targetRect contains (10,10,90,90). A
     * negative tolerance grows the rectangle instead.
     */
    public boolean rectContainsRectWithTolerance(@NonNull Rect targetRect, @NonNull Rect originalRect, int tolerance) {
        return targetRect.contains(
                originalRect.left + tolerance,
                originalRect.top + tolerance,
                originalRect.right - tolerance,
                originalRect.bottom - tolerance
        );
    }
}
