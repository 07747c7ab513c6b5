/*
 * Attachment button for camera and gallery whose client switch comes from the messaging agent
 * configuration's send-attachments flag.
 */
package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.oblera.domain.messaging.ui.MessagingUI;

public class CameraGalleryImageButton extends AttachmentIconImageButton {

    public CameraGalleryImageButton(Context context) {
        super(context);
        init();
    }

    public CameraGalleryImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraGalleryImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after the parent constructor and overwrites its default of true. When the flag is
        // false, setVisibility(GONE) gets through the parent's gate because hiding is always
        // applied.
        isEnableInClient = MessagingUI.getInstance().getObjectLocator().provideMessagingAgentConfiguration().isActiveSendMessageAttachments();
        if (!isEnableInClient) {
            setVisibility(View.GONE);
        }
    }
}
