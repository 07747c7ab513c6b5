/*
 * Callback for message taps, with a typed form that takes a possibly null message and a
 * no-argument form; both return a boolean.
 */
package com.oblera.domain.messaging.ui.conversation;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.Message;

public interface MessageClickListener {

    <T extends Message> boolean onMessageClicked(@Nullable T message);

    boolean onMessageClicked();
}
