/*
 * Attachment button for sending a location whose client switch comes from the messaging agent
 * configuration's location-message flag.
 */
package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.oblera.domain.messaging.ui.MessagingUI;

public class LocationImageButton extends AttachmentIconImageButton {

    public LocationImageButton(Context context) {
        super(context);
        init();
    }

    public LocationImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Overwrites the parent's default of true after its constructor. When the flag is false,
        // setVisibility(GONE) gets through the parent's gate because hiding is always applied.
        isEnableInClient = MessagingUI.getInstance().getObjectLocator().provideMessagingAgentConfiguration().isActiveLocationMessage();
        if (!isEnableInClient) {
            setVisibility(View.GONE);
        }
    }
}
