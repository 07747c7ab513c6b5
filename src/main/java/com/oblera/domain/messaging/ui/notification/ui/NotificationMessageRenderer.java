/*
 * Row holder for one direct-reply message; the text view is looked up once in the constructor and
 * reused on each bind.
 */
package com.oblera.domain.messaging.ui.notification.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter;
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public class NotificationMessageRenderer extends RendererViewHolder<NotificationMessage> {

    @NonNull private final NotificationMessageFormatter notificationMessageFormatter;

    private TextView itemContent;

    NotificationMessageRenderer(View itemView, @NonNull NotificationMessageFormatter notificationMessageFormatter) {
        super(itemView);
        this.notificationMessageFormatter = notificationMessageFormatter;
        itemContent = itemView.findViewById(R.id.mc_direct_reply_item_content);
    }

    /**
     * Replaces the row text on every bind, so a recycled holder never shows the previous item; the
     * string comes from executeWithUsername for this message.
     */
    @Override public void initialise(NotificationMessage notificationMessage) {
        itemContent.setText(notificationMessageFormatter.executeWithUsername(notificationMessage));
    }
}
