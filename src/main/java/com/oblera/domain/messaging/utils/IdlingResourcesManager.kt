/*
 * Holds one shared instance of each messaging idling resource, so app code can mark work on it and
 * tests can register it with Espresso's IdlingRegistry. The bus and presenter resources count work
 * in progress. The conversation resource turns idle once its evaluator accepts a conversation, and
 * the keyboard resource is set busy or idle directly. Tests register the resources they need, then
 * call unregister to remove all four.
 */
package com.oblera.domain.messaging.utils

import android.support.test.espresso.IdlingRegistry
import android.support.test.espresso.idling.CountingIdlingResource
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus

/**
 * Holds the messaging idling resources and registers them in the [IdlingRegistry].
 */
object IdlingResourcesManager {

    private const val PRESENTER_RESOURCE_NAME = "Message Presenter"
    private const val KEYBOARD_RESOURCE_NAME = "Keyboard Shown"
    private const val REAL_TIME_CONVERSATION_RESOURCE_NAME = "Real Time Conversation"
    private val BUS_RESOURCE_NAME: String = RtmMessageBus::class.simpleName!!

    val bus = CountingIdlingResource(BUS_RESOURCE_NAME, true)
    /**
     * Starts busy with logging off, and stays busy until evaluate receives a conversation that the
     * evaluator accepts.
     */
    val realTimeConversation = FunctionIdlingResource<ConversationModel>(REAL_TIME_CONVERSATION_RESOURCE_NAME, false, false)
    val messageStatusPrinter = CountingIdlingResource(PRESENTER_RESOURCE_NAME, true)
    val keyboardShown = BooleanIdlingResource(KEYBOARD_RESOURCE_NAME, false, false)

    fun registerRtmMessageBus() {
        IdlingRegistry.getInstance().register(bus)
    }

    fun registerRealTimeConversation(evaluator: (ConversationModel) -> Boolean) {
        IdlingRegistry.getInstance().register(realTimeConversation.setEvaluator(evaluator))
    }

    fun registerMessagePresenter(): Boolean {
        return IdlingRegistry.getInstance().register(messageStatusPrinter)
    }

    fun registerKeyboard(): Boolean {
        return IdlingRegistry.getInstance().register(keyboardShown)
    }

    fun unregister() {
        for (resource in listOf(bus, realTimeConversation, messageStatusPrinter, keyboardShown)) {
            IdlingRegistry.getInstance().unregister(resource)
        }
    }

}
