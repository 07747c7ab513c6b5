package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.joooonho.SelectableRoundedImageView;
import com.oblera.domain.messaging.ui.MessagingUI;

/**
 * With this AvatarImage we have to All user avatars on the application in the following places:
 * <ul>
 * <li> Conversation list </li>
 * <li> Header inside a Conversation </li>
 * <li> Inside a bubble </li>
 * </ul>
 */

public class AvatarImage extends SelectableRoundedImageView {

    private boolean isActiveDisplayAvatar;

    public AvatarImage(final Context context) {
        super(context);
        init();
    }

    public AvatarImage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarImage(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // The flag is read once, at construction, so a later configuration change does not affect
        // views that already exist.
        isActiveDisplayAvatar = MessagingUI.getInstance().getObjectLocator().provideMessagingAgentConfiguration().isActiveDisplayAvatars();
        if(!this.isActiveDisplayAvatar) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // While avatars are inactive, every requested visibility becomes GONE. For example,
        // setVisibility(VISIBLE) still leaves the view GONE.
        if(!this.isActiveDisplayAvatar) {
            /**
             * When the Avatar is not Active, it's enforce that this View must be invisible.
             */
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setEnabled is ignored while avatars are inactive, so the enabled state stays at its
        // default.
        if(isActiveDisplayAvatar) {
            super.setEnabled(enabled);
        }
    }
}
