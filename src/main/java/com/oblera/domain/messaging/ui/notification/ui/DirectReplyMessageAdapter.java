/*
 * Feeds NotificationMessage items to a RecyclerView, inflating one row layout per holder and
 * binding each item through NotificationMessageRenderer. Item storage and updates come from
 * UpdatableAdapter, which starts with an empty list here. All holders share one formatter.
 */
package com.oblera.domain.messaging.ui.notification.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.NotificationMessageFormatter;
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

import java.util.ArrayList;

public class DirectReplyMessageAdapter extends UpdatableAdapter<NotificationMessageRenderer, NotificationMessage> {

    @NonNull private final NotificationMessageFormatter notificationMessageFormatter;

    DirectReplyMessageAdapter(@NonNull NotificationMessageFormatter notificationMessageFormatter) {
        super(new ArrayList<>());
        this.notificationMessageFormatter = notificationMessageFormatter;
    }

    @Override public NotificationMessageRenderer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mc_direct_reply_notification_message, parent, false);
        return new NotificationMessageRenderer(view, notificationMessageFormatter);
    }

    /**
     * The row text is set from the item at this position.
     */
    @Override public void onBindViewHolder(NotificationMessageRenderer holder, int position) {
        holder.initialise(get(position));
    }
}
