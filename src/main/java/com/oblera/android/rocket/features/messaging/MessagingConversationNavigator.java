/*
 * Implements conversation routing by starting app activities. The login route reopens
 * NavigationActivity with FLAG_ACTIVITY_CLEAR_TOP. The item route opens the advert detail screen
 * with a FROM_INBOX extra set to true. The partner-profile route only logs the id and starts
 * nothing.
 */
package com.oblera.android.rocket.features.messaging;

import android.content.Context;
import android.content.Intent;

import com.oblera.android.rocket.features.details.AdvertDetailActivity;
import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.domain.messaging.ui.conversation.ConversationRouting;

import javax.inject.Inject;

import timber.log.Timber;

class MessagingConversationNavigator implements ConversationRouting {

	@Inject
	MessagingConversationNavigator() {
	}

	@Override
	public void goToLoginScreen(Context context) {
		Intent intent = NavigationActivity.createIntent(context);
		// CLEAR_TOP closes activities above an existing NavigationActivity in the task instead of
		// stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void goToItemView(Context context, String itemId) {
		Intent intent = AdvertDetailActivity.start(context, itemId);
		intent.putExtra("FROM_INBOX", true);
		context.startActivity(intent);
	}

	@Override
	public void goToPartnerProfile(Context context, String partnerId) {
		Timber.d("goToPartnerProfile : %s", partnerId);
	}
}
