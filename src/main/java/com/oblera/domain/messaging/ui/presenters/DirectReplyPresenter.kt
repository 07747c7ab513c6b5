/*
 * Drives a reply screen opened from a messaging notification, keeping the conversation's
 * notification messages in one set and pushing them to the Ui. On initialize it restores messages
 * saved in a Bundle and pulls pending ones for the conversation from the notification data source,
 * marking each one read. It then cancels the system notification and shows the list sorted by
 * creation time. While registered in the handler pool, notify appends live messages for the same
 * conversation, and doSendMessage sends a reply, tracks its progress and appends the sent text.
 * The notification field holds the latest accepted message and supplies the conversation id,
 * message id and subject for later calls.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context
import android.os.Bundle

import com.google.auto.value.AutoValue
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.MarkMessageAsRead
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.SendMessageEvent
import com.oblera.domain.messaging.tracking.events.ViewPresentedEvent
import com.oblera.domain.messaging.ui.actions.CancelNotification
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool
import com.oblera.domain.messaging.ui.base.BasePresenter
import com.oblera.domain.messaging.ui.notification.NotificationDataSource
import com.oblera.domain.messaging.ui.notification.NotificationHandler
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.usecases.SendMessage
import com.oblera.domain.messaging.utils.ObjectsUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * AutoValue generates the constructor and the abstract accessors below, and create is the entry
 * point that sets notification before initialize can run.
 */
@AutoValue
abstract class DirectReplyPresenter : BasePresenter<DirectReplyPresenter.Ui>, NotificationHandler {

  internal abstract fun trackerManager(): TrackerManager

  internal abstract fun markMessageAsRead(): MarkMessageAsRead

  internal abstract fun context(): Context

  internal abstract fun cancelNotification(): CancelNotification

  /**
   * Backed by the HashSet passed to create, so messages that compare equal are stored only once,
   * whether they come from saved state, the data source, live notifications or sent replies.
   */
  internal abstract fun notificationMessages(): MutableSet<NotificationMessage>

  internal abstract fun registerToNotificationHandlerPool(): RegisterToNotificationHandlerPool

  internal abstract fun notificationDataSource(): NotificationDataSource

  internal abstract fun sendMessage(): SendMessage

  /**
   * Set by create and replaced by each matching incoming or successfully sent message; reading it
   * before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var notification: NotificationMessage

  /**
   * Order matters here: the title reads notification first, and the full sorted list reaches the
   * Ui only after both the restore step and the data source step have filled the set.
   */
  override fun initialize(savedState: Bundle?) {
    updateAdTitle()
    ui().hideAttachmentOptions()
    registerToNotificationHandlerPool().register(this)
    loadFromSavedState(savedState)
    fetchFromDataSourceAndMarkMessagesAsRead()
    doCancelNotification()
    updateMessages()
  }

  override fun update() {
    trackViewEvent()
  }

  private fun trackViewEvent() {
    val viewPresentedEvent = ViewPresentedEvent.builder()
        .conversationId(notification.conversationId)
        .subject(notification.adSubject)
        // view opened from a notification
        .from(2)
        .build()
    trackerManager().trackEvent(viewPresentedEvent)
  }

  private fun loadFromSavedState(savedState: Bundle?) {
    savedState?.let {
      // The key is missing when the previous save had an empty set, and in that case nothing is
      // restored.
      it.getParcelableArrayList<NotificationMessage>(NOTIFICATION_MESSAGE_KEY)?.let {
        notificationMessages().addAll(it)
      }
    }
  }

  private fun fetchFromDataSourceAndMarkMessagesAsRead() {
    // Looks up pending messages by conversation id; when the data source has no entry, the loop is
    // skipped and nothing is marked read.
    notificationDataSource()[notification.conversationId]?.forEach {
      notificationMessages().add(it)
      markMessageAsReadFromNotification(it)
    }
  }

  private fun doCancelNotification() {
    cancelNotification().execute(notification.conversationId, context())
  }

  /**
   * Clears pending use cases first, then leaves the handler pool that was joined in initialize.
   */
  override fun terminate() {
    clearPendingSubscriptions()
    registerToNotificationHandlerPool().unregister(this)
  }

  private fun updateAdTitle() {
    ui().apply {
      updateAdTitle(notification.adSubject)
    }
  }

  private fun updateMessages() {
    // Sorts ascending by creationTime, so times 30, 10, 20 are shown as 10, 20, 30; the ArrayList
    // copy keeps the Ui from holding the live set.
    ui().addNotification(ArrayList<NotificationMessage>(notificationMessages().sortedBy { it.creationTime }))
  }

  /**
   * Accepts only a non-null notification whose conversation id matches the current one and returns
   * true to report it as handled; anything else returns false and leaves state untouched.
   */
  override fun notify(messagingNotification: MessagingNotification?): Boolean {
    if (messagingNotification != null) {
      if (ObjectsUtils.areEquals(messagingNotification.conversationId, notification.conversationId)) {
        val notificationMessage = NotificationMessage.builder()
            .withMessagingNotification(messagingNotification)
            .build()
        addMessageAndUpdateUi(notificationMessage)
        markMessageAsReadFromNotification(notificationMessage)
        // Once this message becomes the current notification, later replies and tracking events
        // use its message id.
        notification = notificationMessage
        return true
      }
    }
    return false
  }

  private fun markMessageAsReadFromNotification(notificationMessage: NotificationMessage) {
    executeUseCase(markMessageAsRead().execute(notificationMessage.conversationId,
        notificationMessage.messageId))
  }

  private fun addMessageAndUpdateUi(notificationMessage: NotificationMessage) {
    notificationMessages().add(notificationMessage)
    // Appends a single item to the Ui without re-sorting, unlike the full list pushed by
    // updateMessages.
    ui().addNotification(notificationMessage)
  }

  override fun save(outState: Bundle) {
    // Skipping an empty set leaves the key absent from outState.
    if (ObjectsUtils.isNotEmpty(notificationMessages())) {
      outState.putParcelableArrayList(NOTIFICATION_MESSAGE_KEY, java.util.ArrayList<NotificationMessage>(notificationMessages()))
    }
  }

  fun doSendMessage(messageText: String) {
    val conversationId = notification.conversationId
    // Without a conversation id the reply is dropped without notice: nothing is tracked, sent or
    // shown.
    if (conversationId != null) {
      val messageId = notification.messageId
      // status 5: sending started
      trackSendingMessage(messageText,
          5,
          messageId,
          conversationId,
          notification.adSubject)
      val onSuccessConsumer = onMessageSentConsumer(conversationId, messageText)
      val onErrorConsumer = sendMessageOnErrorConsumer(messageText)
      val paramBuilder = SingleExecutor.paramBuilder(sendMessage().execute(messageText, null, conversationId))
          .onSuccess(onSuccessConsumer)
          .onError(onErrorConsumer)
      executeUseCase(paramBuilder)
    }
  }

  private fun onMessageSentConsumer(conversationId: String, messageText: String): Consumer<Optional<MessageModel>> {
    return object : Consumer<Optional<MessageModel>> {
      override fun accept(optional: Optional<MessageModel>) {
        // Only a present model with a server id counts as sent; an empty Optional or a null id
        // adds nothing and tracks nothing.
        optional.orNull?.let {
          it.messageServerId?.let {
            // status 6: message sent
            trackSendingMessage(messageText,
                6,
                it,
                conversationId, null)
            // Builds the outgoing copy from the current notification before replacing it, so the
            // conversation id and subject carry over.
            val notificationMessage = createNotificationMessage(messageText)
            addMessageAndUpdateUi(notificationMessage)
            notification = notificationMessage
          }
        }
      }
    }
  }

  private fun sendMessageOnErrorConsumer(message: String): Consumer<in Throwable> {
    return Consumer { sendMessageOnError(message) }
  }

  private fun sendMessageOnError(messageText: String) {
    ui().showErrorSendingMessage()
    // The failure event reuses the current notification's message id rather than a server id.
    val messageId = notification.messageId
    val conversationId = notification.conversationId
    // status 7: sending failed
    trackSendingMessage(messageText,
        7,
        messageId, conversationId, notification.adSubject)
  }

  private fun trackSendingMessage(message: String,
                                  sendingStatus: Int,
                                  messageId: String?,
                                  conversationId: String?,
                                  adTitle: String?) {
    val sendMessageEvent = SendMessageEvent.builder()
        .messageId(messageId)
        .messageContent(message)
        .hasAttachments(false)
        .conversationId(conversationId)
        .subject(adTitle)
        // sent from a notification
        .from(2)
        .status(sendingStatus)
        .build()
    trackerManager().trackEvent(sendMessageEvent)
  }

  private fun createNotificationMessage(messageText: String): NotificationMessage {
    // Copies every other field of the current notification and changes only the text and the
    // direction.
    return notification
        .toBuilder()
        .setMessage(messageText)
        // outgoing direction
        .setDirection(1)
        .build()
  }

  interface Ui : BasePresenter.Ui {

    fun updateAdTitle(adTitle: String?)

    fun addNotification(notificationMessageCollection: List<NotificationMessage>)

    fun addNotification(notificationMessage: NotificationMessage)

    fun showErrorSendingMessage()

    fun hideAttachmentOptions()
  }

  companion object {

    /**
     * Bundle key shared by save and loadFromSavedState.
     */
    const val NOTIFICATION_MESSAGE_KEY = "com.oblera.domain.messaging.ui.utils.direct_reply_presenter_list"

    fun create(executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
               compositeDisposable: CompositeDisposable = CompositeDisposable(),
               ui: Ui,
               sendMessage: SendMessage,
               notificationDataSource: NotificationDataSource,
               registerToNotificationHandlerPool: RegisterToNotificationHandlerPool,
               set: HashSet<NotificationMessage> = HashSet(),
               cancelNotification: CancelNotification,
               context: Context,
               markMessageAsRead: MarkMessageAsRead,
               trackerManager: TrackerManager,
               notificationMessage: NotificationMessage)
        : DirectReplyPresenter = AutoValue_DirectReplyPresenter(
        executionContext,
        compositeDisposable,
        ui,
        sendMessage,
        notificationDataSource,
        registerToNotificationHandlerPool,
        set,
        cancelNotification,
        context,
        markMessageAsRead, trackerManager).apply { notification = notificationMessage }
  }
}
