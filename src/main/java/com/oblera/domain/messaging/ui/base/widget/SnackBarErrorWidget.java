/*
 * Shows messages, including UiError messages, as long-duration Snackbars anchored to a fragment's
 * view, optionally with an undo action. The public entry points take the text as a string resource
 * or as a string. They return silently when the fragment is null, detached, has no activity or has
 * no view. Otherwise they hand off to internalShowSnackBar, which builds, styles and shows the
 * bar.
 */
package com.oblera.domain.messaging.ui.base.widget;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.ui.conversation.renderers.ColorProviderWrapper;
import com.oblera.domain.messaging.ui.presenters.InboxPresenter;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class SnackBarErrorWidget implements ErrorWidget {

    private Fragment fragment;

    /**
     * Resolves colour resources against the fragment's activity; it is used only to style undo
     * bars.
     */
    @NonNull
    private final ColorProviderWrapper colorProviderWrapper;

    public SnackBarErrorWidget(Fragment fragment) {
        this.fragment = fragment;
        this.colorProviderWrapper = new ColorProviderWrapper();
    }

    /**
     * Show snackBar with message
     * @param stringId messageId to show
     */
    public void showSnackBar(int stringId) {
        // A plain message with no action. The null undo action is never read because
        // showUndoAction is false.
        showSnackBar(stringId, false, null);
    }

    /**
     * Show snackBar with action undo
     * @param stringId messageId to show
     * @param showUndoAction show a undo action
     * @param undoAction action to execute
     */
    public void showSnackBar(int stringId, boolean showUndoAction, InboxPresenter.UndoAction undoAction) {
        // getString and Snackbar.make both need an attached fragment with a view, so the call is
        // dropped instead of failing.
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null || fragment.getView() == null)
            return;
        internalShowSnackBar(fragment.getString(stringId), showUndoAction, undoAction);
    }

    /**
     * Show snackBar with action undo
     * @param actionString message to show
     * @param showUndoAction show a undo action
     * @param undoAction action to execute
     */
    public void showSnackBar(String actionString, boolean showUndoAction, InboxPresenter.UndoAction undoAction) {
        if (fragment == null || fragment.isDetached() || fragment.getActivity() == null || fragment.getView() == null)
            return;
        internalShowSnackBar(actionString, showUndoAction, undoAction);
    }

    private void internalShowSnackBar(String actionString,
                                      boolean showUndoAction, final InboxPresenter.UndoAction undoAction) {
        // Checks the view again, since this method calls getView directly to anchor the bar.
        if (ObjectsUtils.isNonNull(fragment.getView())) {
            final Snackbar snackbar = Snackbar.make(fragment.getView(), actionString, Snackbar.LENGTH_LONG);
            if (showUndoAction) {
                // undoAction must be non-null whenever showUndoAction is true, because the click
                // handler calls it directly.
                snackbar.setAction(R.string.mc_undo_action, v -> undoAction.execute());
                if (ObjectsUtils.isNonNull(fragment.getActivity())) {
                    // Undo bars get a steel grey background and the undo text colour. Plain bars
                    // keep the default styling.
                    snackbar.getView().setBackgroundColor(colorProviderWrapper.getColor(fragment.getActivity(), R.color.mc_steel_grey));
                    snackbar.setActionTextColor(colorProviderWrapper.getColor(fragment.getActivity(), R.color.mc_undo_color));
                }
            }

            snackbar.show();
        }
    }

    @Override
    public void showError(UiError error) {
        // Errors always show without undo, using the UiError's message resource id.
        showSnackBar(error.getErrorMessageId(), false, null);
    }
}
