/*
 * Navigation contract the conversation UI uses to open the login screen, an item, or a partner
 * profile. The three-argument goToItemView discards the extra by default and calls the
 * two-argument form. NullConversationRouting implements every method by logging the call, so the
 * UI can run without real navigation.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.content.Context;

import timber.log.Timber;

public interface ConversationRouting {

    void goToLoginScreen(Context context);

    void goToItemView(Context context, String itemId);

    default void goToItemView(Context context, String extra, String itemId){
        goToItemView(context, itemId);
    }

    void goToPartnerProfile(Context context, String partnerId);

    /**
     * Navigates nowhere; each method only writes a Timber debug line.
     */
    class NullConversationRouting implements ConversationRouting {

        @Override
        public void goToLoginScreen(Context context) {
            Timber.d("goToLoginScreen");
        }

        @Override
        public void goToItemView(Context context, String itemId) {
            Timber.d("goToItemView: itemId: %s", itemId);
        }

        @Override
        public void goToPartnerProfile(Context context, String partnerId) {
            Timber.d("goToPartnerProfile: partnerId: %s", partnerId);
        }
    }
}
