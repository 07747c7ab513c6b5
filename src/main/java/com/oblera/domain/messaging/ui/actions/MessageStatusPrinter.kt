/*
 * Renders one message on a presenter Ui according to its numeric status: its text, the error view,
 * a status label and the elapsed time. It then signals a CountingIdlingResource of the kind
 * Espresso tests wait on. showStatus is the entry point; showElapsedTime formats the send date
 * through MessagingElapsedTimeDisplay.
 */
package com.oblera.domain.messaging.ui.actions

import android.support.test.espresso.idling.CountingIdlingResource

import com.oblera.domain.messaging.model.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay
import com.oblera.domain.messaging.utils.ObjectsUtils

class MessageStatusPrinter(private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val idling: CountingIdlingResource = IdlingResourcesManager.messageStatusPrinter) {

    fun showStatus(message: Message?, ui: MessagePresenterInterface.Ui, isNetworkAvailable: Boolean) {
        // The message must not be null; with assertions disabled, a null still fails at the !! on
        // the next line.
        assert(message != null)
        ui.showMessage(message!!.text)

        // -1 failed, 1/5 sending, 2 sent, 3 seen; anything else only shows the elapsed time
        when (message.status) {
            -1 -> {
                // The error view is told whether the network is up; a failed message gets no
                // elapsed time.
                ui.showErrorView(isNetworkAvailable)
                ui.showMessageStatus(R.string.mc_failed, true)
            }
            // Statuses 0 and 4 are handled exactly like unlisted statuses, and no status label is
            // set.
            0, 4 -> {
                ui.hideErrorView()
                showElapsedTime(message, ui)
            }
            1, 5 -> {
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_message_view_sending)
            }
            2 -> {
                showElapsedTime(message, ui)
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_sent)
            }
            3 -> {
                showElapsedTime(message, ui)
                ui.hideErrorView()
                ui.showMessageStatus(R.string.mc_seen)
            }
            else -> {
                ui.hideErrorView()
                showElapsedTime(message, ui)
            }
        }
        // Decrements only while the counter is above zero, keeping it from going negative, which
        // CountingIdlingResource rejects with an exception.
        if (!idling.isIdleNow) idling.decrement()
    }

    /**
     * Sets the date text to an HTML string built from sendDate by elapsedTimeDisplay.
     */
    private fun showElapsedTime(message: Message, ui: MessagePresenterInterface.Ui) {
        if (ObjectsUtils.isNonNull(message)) {
            ui.showMessageDateText(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate))
        }
    }
}
