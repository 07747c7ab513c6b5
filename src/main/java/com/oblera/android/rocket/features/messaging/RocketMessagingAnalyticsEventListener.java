/*
 * Translates messaging events into AnalyticUtils calls, unpacking a SendMessageEventModel or
 * DisplayConversation into the arguments each tracking method takes. Besides the injected
 * AnalyticUtils it keeps no state, so each callback is a direct forward.
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.android.rocket.messaging.MessagingAnalyticsEventListener;
import com.oblera.android.rocket.messaging.sdk.model.SendMessageEventModel;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.InboxScreenEvent;
import com.oblera.android.rocket.utils.analytics.MessageScreenEvent;
import com.oblera.domain.messaging.DisplayConversation;

import javax.inject.Inject;

public class RocketMessagingAnalyticsEventListener implements MessagingAnalyticsEventListener {
  private final AnalyticUtils analyticUtils;

  @Inject
  public RocketMessagingAnalyticsEventListener(AnalyticUtils analyticUtils) {
    this.analyticUtils = analyticUtils;
  }

  @Override
  public void onFirstMessageSentEvent(SendMessageEventModel model) {
    // A first message is reported as a successful reply to the ad, carrying the message text and
    // extra tracking data along with the ids.
    analyticUtils.sendClassifiedAdReplySuccessfulEvent(
        model.getMessageId(),
        model.getConversationId(),
        model.getItemId(),
        model.getPartnerId(),
        model.getMessageContent(),
        model.getExtraTrackingData());
  }

  @Override
  public void onMessageSentEvent(SendMessageEventModel model) {
    analyticUtils.sendMessageSentEvent(
        model.isNewConversation(),
        model.getConversationId(),
        model.getItemId(),
        model.getPartnerId());
  }

  @Override
  public void onInboxPresentedEvent(String eventName) {
    // The screen view goes out before the named event, so one inbox display records both.
    analyticUtils.sendScreenViewEvent(new InboxScreenEvent());
    analyticUtils.sendEvent(eventName);
  }

  @Override
  public void onSendChatScreenEvent(DisplayConversation conversation) {
    // The screen view is tagged with the conversation id; the chat screen event always gets false
    // here.
    analyticUtils.sendScreenViewEvent(new MessageScreenEvent(conversation.getConversationId()));
    analyticUtils.sendChatScreenEvent(false);
  }
}
