/*
 * Handles a click on a message: it toggles the date for messages on the same timeline and shows or
 * hides the status of outgoing messages.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterInterface;

public class MessageClickHandler {

    public static MessageClickHandler create() {
        return new MessageClickHandler();
    }

    public void execute(@NonNull MessagePresenterInterface.Ui ui,
                        @NonNull Message message) {
        boolean showTimeStamp = true;
        // Messages outside the same timeline always pass true, so only same-timeline messages let
        // the UI toggle decide whether the status shows its timestamp.
        if (message.isSameTimeline()) {
            showTimeStamp = ui.toggleMessageDate();
        } else {
            showTimeStamp = true;
        }

        if (message.isDirectionOut()) {
            ui.toggleMessageStatus(showTimeStamp);
        }
    }
}
