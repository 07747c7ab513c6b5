/*
 * Inbox screen that keeps the soft keyboard hidden while it is resumed and forwards conversation
 * launches to an optional analytics listener. The listener is set from outside and dropped in
 * onStop, so it has to be set again before the next start for launches to be reported.
 */
package com.oblera.android.rocket.messaging.view;

import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.ui.inbox.InboxFragment;

import timber.log.Timber;

public class MessagingInboxFragment extends InboxFragment {
    private MessagingAnalyticsEventListener listener;

    @Override public void onResume() {
        super.onResume();
        try {
            // getActivity() can return null when the fragment is detached; the resulting exception
            // is caught and only logged, so resuming never fails over the keyboard mode.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception exception) {
            Timber.e("Exception when trying to hide the keyboard");
        }
    }

    @Override public void onPause() {
        try {
            // Switches to hidden plus pan adjustment before super.onPause runs.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception exception) {
            Timber.e("Exception when trying to restore the keyboard");
        }
        super.onPause();
    }

    public void setListener(MessagingAnalyticsEventListener listener) {
        this.listener = listener;
    }

    @Override public void onStop() {
        super.onStop();
        listener = null;
    }

    @Override public void launchConversationScreen(@NonNull DisplayConversation conversation) {
        super.launchConversationScreen(conversation);
        if (listener != null)
            listener.onSendChatScreenEvent(conversation);
    }
}
