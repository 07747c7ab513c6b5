/*
 * Routes the inbox to login by starting NavigationActivity with FLAG_ACTIVITY_CLEAR_TOP, which
 * closes activities above an existing instance.
 */
package com.oblera.android.rocket.features.messaging;

import android.content.Context;
import android.content.Intent;

import com.oblera.android.rocket.features.navigation.NavigationActivity;
import com.oblera.domain.messaging.ui.inbox.InboxRouting;

import javax.inject.Inject;

class MessagingInboxNavigator implements InboxRouting {

	@Inject
	MessagingInboxNavigator() {
	}

	@Override
	public void goToLoginScreen(Context context) {
		Intent intent = NavigationActivity.createIntent(context);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
