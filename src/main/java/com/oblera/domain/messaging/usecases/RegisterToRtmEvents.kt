/*
 * Subscribes to real-time messaging events on a message bus and writes their effects into local
 * storage: partner presence and typing state, message read marks, blocked partners and deleted
 * conversations. One execute call registers every handler on the injected scheduler. It collects
 * their subscriptions in one CompositeDisposable, together with a timer that clears typing states
 * older than fifteen seconds. Presence and typing handlers are registered only when their
 * constructor flags are set. closeSession disposes all of it and lets execute register again.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.UpdateRtmConversationDAO
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO
import com.oblera.domain.messaging.model.rtm.`in`.RtmBlockedUserInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmComposingInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmDeleteConversationInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPartnerReceivedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPresenceInMessage
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.RtmPartnerReceivedInMessageEvent
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Class which listens to RTM events and updates the local data accordingly.
 * Presence: represents if a partner is connected or not.
 * Typing: represents if a partner is typing in a particular conversation.
 * It also handles read receipts, blocked users and deleted conversations, and periodically
 * invalidates stale typing states.
 */
class RegisterToRtmEvents(
    private val isActiveTypingIndicator: Boolean,
    private val isActivePresenceIndicator: Boolean,
    private val rtmMessageBus: RtmMessageBus,
    private val scheduler: Scheduler,
    private val updateRtmConversationDAO: UpdateRtmConversationDAO,
    private val trackerManager: TrackerManager,
    private val updateMessageDAO: UpdateMessageDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val timeProvider: TimeProvider = SystemTimeProvider(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : CloseSession {

    companion object {
        /**
         * Serves both as the timer period and as the age subtracted from the current time to get
         * the cutoff for stale typing states.
         */
        private const val TTL_OF_TYPING_IN_SECONDS = 15
    }

    /**
     * Guards against registering duplicate handlers on the bus; only closeSession resets it.
     */
    private var isRegistered = false

    /**
     * Registers the whole set of handlers once per session; a call while already registered
     * returns with no effect.
     */
    fun execute() {
        if (this.isRegistered) {
            return
        }

        this.isRegistered = true

        if (isActivePresenceIndicator) {
            this.compositeDisposable.add(
                this.rtmMessageBus.register(RtmPresenceInMessage::class.java, Consumer { event ->
                    if (event.isNotNull() && event.userStatus.isNotEmpty()) {
                        // Both sender identifiers must be non-empty, and the !! assertions below
                        // rely on these checks having ruled out null.
                        if (event.rtmInMessage.fromUserId.isNotEmpty() && event.rtmInMessage.fromJid.isNotEmpty()) {
                            // Presence updates pass no item id, unlike the typing update, so they
                            // are not tied to one item.
                            this.updateRtmConversationDAO.execute(
                                event.userStatus,
                                event.rtmInMessage.fromJid!!,
                                event.rtmInMessage.fromUserId!!
                            )
                        }
                    }
                }, scheduler)
            )
        }

        // Read receipts are handled whatever the flags are set to. The referenced message is
        // marked read first, then a tracking event is sent with the conversation id, the message
        // uri and a fixed status.
        this.compositeDisposable.add(
            this.rtmMessageBus.register(RtmPartnerReceivedInMessage::class.java, Consumer { event ->
                if (event.isNotNull() && event.messageUri.isNotEmpty()) {
                    if (event.messageUri.isNotEmpty())
                        this.updateMessageDAO.markReadAtomic(event.messageUri!!)
                    trackerManager.trackEvent(RtmPartnerReceivedInMessageEvent.builder()
                        .conversationId(event.conversationId)
                        .status(6)
                        .messageId(event.messageUri).build())
                }
            }, this.scheduler)
        )

        if (isActiveTypingIndicator) {
            this.compositeDisposable.add(
                this.rtmMessageBus.register(RtmComposingInMessage::class.java, Consumer { event ->
                    if (event.isNotNull() && event.itemId.isNotEmpty()) {
                        if (event.rtmInMessage.fromUserId.isNotEmpty() && event.rtmInMessage.fromJid.isNotEmpty()) {
                            // isTyping picks the status string, "typing" when true and "connected"
                            // when false, and the event's item id is passed as an extra argument.
                            this.updateRtmConversationDAO.execute(
                                if (event.isTyping) "typing" else
                                    "connected",
                                event.rtmInMessage.fromJid!!,
                                event.rtmInMessage.fromUserId!!,
                                event.itemId!!
                            )
                        }
                    }
                }, this.scheduler)
            )
        }
        this.compositeDisposable.add(
            this.rtmMessageBus.register(RtmBlockedUserInMessage::class.java, Consumer { event ->
                if (event.isNotNull() && event.blockedUserId.isNotEmpty()) {
                    // The isBlocked flag is passed through, so the same event type can both block
                    // and unblock a user.
                    this.updatePartnerDAO.markAsBlocked(event.blockedUserId, event.isBlocked)
                }
            }, this.scheduler)
        )

        this.compositeDisposable.add(
            this.rtmMessageBus.register(RtmDeleteConversationInMessage::class.java, Consumer { event ->
                if (event.isNotNull() && event.conversationId.isNotEmpty()) {
                    // The non-empty check above is what the !! assertion depends on.
                    this.deleteConversationDAO.execute(event.conversationId!!)
                }
            }, this.scheduler)
        )

        // Ticks first after fifteen seconds and then every fifteen seconds; observeOn moves the
        // work onto the injected scheduler, and adding the subscription to the composite lets
        // closeSession stop it.
        this.compositeDisposable.add(Observable.interval(TTL_OF_TYPING_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .observeOn(this.scheduler)
            .subscribeOn(this.scheduler)
            .map {
                // The cutoff is the injected clock's time minus the TTL. For example, 1,000,000 ms
                // gives 985,000 ms, which is passed to invalidateStaleTyping.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeProvider.getTime()
                calendar.add(Calendar.SECOND, -TTL_OF_TYPING_IN_SECONDS)
                updateRtmConversationDAO.invalidateStaleTyping(calendar.timeInMillis)
                // The tick passes through unchanged; the bare subscribe() exists to start the
                // timer.
                it
            }
            .subscribe())
    }

    override fun closeSession() {
        // clear disposes every handler and the timer but leaves the composite usable, which a
        // later execute needs so it can add new subscriptions.
        this.compositeDisposable.clear()
        // Resetting the flag lets the next execute register everything afresh.
        this.isRegistered = false
    }
}
