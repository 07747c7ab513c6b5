package com.oblera.android.rocket.messaging;

import com.oblera.android.rocket.messaging.sdk.model.SendMessageEventModel;
import com.oblera.domain.messaging.DisplayConversation;

/**
 * Defines the api for returning analytics.
 *
 */
public interface MessagingAnalyticsEventListener {

  /**
   * Called when a chat list is shown to the user
   */
  void onInboxPresentedEvent(String inboxId);

  /**
   * Callback called every time that the messaging chat is rendered
   *
   * @param displayConversation the params returned by the listener
   */
  void onSendChatScreenEvent(DisplayConversation displayConversation);

  /**
   * Callback called every time that a message is shared through the chat
   *
   * @param eventModel the model with all information related with the message
   */
  void onMessageSentEvent(SendMessageEventModel eventModel);

  /**
   * Callback called when you send the first message for a thread.
   *
   * @param eventModel the model with all information related with the message
   */
  void onFirstMessageSentEvent(SendMessageEventModel eventModel);
}
