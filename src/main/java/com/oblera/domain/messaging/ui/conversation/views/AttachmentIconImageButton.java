/*
 * Attachment-action image button whose enabled state and visibility are gated by four flags: a
 * server switch, a client switch, network availability and reply-box state. The network, reply-box
 * and server setters store their flag and then call setEnabled. setEnabled refuses to enable
 * unless all four flags are true, so enabling takes effect only once the last one turns true. The
 * visibility callers ask for is remembered and shown only while both the server and client
 * switches are on. Enable changes swap the tint between two colors read from resources at
 * construction.
 */
package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.oblera.domain.messaging.ui.R;

public class AttachmentIconImageButton extends AppCompatImageButton {

    /**
     * Package-private so subclasses can overwrite it from their configuration after this class's
     * constructor has run; it starts true.
     */
    boolean isEnableInClient = true;
    @ColorInt
    private int enableAttachmentColor;
    @ColorInt
    private int disableAttachmentColor;
    private boolean isNetworkAvailable = true;
    /**
     * This and isReplyBoxEnable start false, so the button can't be enabled or made visible until
     * setEnableFromServer(true) and setReplyBoxEnable(true) have both been called.
     */
    private boolean isEnableFromServer;
    private int visibleOnceEnableFromServer = View.VISIBLE;
    private boolean isReplyBoxEnable;
    private boolean changeColorWhenEnable = true;

    public AttachmentIconImageButton(Context context) {
        super(context);
        init(context);
    }

    public AttachmentIconImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttachmentIconImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        enableAttachmentColor = ContextCompat.getColor(context, R.color.mc_add_attachment_enable_icon_color);
        disableAttachmentColor = ContextCompat.getColor(context, R.color.mc_add_attachment_disable_icon_color);
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibleOnceEnableFromServer = visibility;
        // The request is always recorded, but while either switch is off only hiding is applied.
        // For example, setVisibility(VISIBLE) before the server switch is on leaves the button
        // hidden until setEnableFromServer(true) replays the stored value.
        if (!isEnableFromServer || !isEnableInClient) {
            if (visibility != View.VISIBLE) {
                super.setVisibility(visibility);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            if (!isEnableFromServer || !isEnableInClient || !isNetworkAvailable || !isReplyBoxEnable) {
                return;
            }
        }
        // The tint changes only on a real state change, so repeated calls with the same value skip
        // recoloring.
        if (!changeColorWhenEnable || isEnabled() == enabled) {
            super.setEnabled(enabled);
            return;
        }
        // At API 21 and below the tint goes on the drawable itself, mutated first so its state
        // isn't shared with other users of the same resource.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            setColorFilterLollipopAndPreviousVersions(enabled);
        } else {
            setColorFilter(enabled ? enableAttachmentColor : disableAttachmentColor, PorterDuff.Mode.SRC_IN);
        }
        super.setEnabled(enabled);
    }

    private void setColorFilterLollipopAndPreviousVersions(boolean isEnabled) {
        // Set color filter in drawable
        if (getDrawable() != null) {
            Drawable drawable = getDrawable().mutate();
            int color = isEnabled ? enableAttachmentColor : disableAttachmentColor;
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] arr = new Drawable[1];
            arr[0] = drawable;
            LayerDrawable layer = new LayerDrawable(arr);
            // Set alpha
            int opacity = isEnabled ? 255 : 128;
            layer.setAlpha(opacity);
        }
    }

    public void setVisibleOnceEnableFromServer(int visibleOnceEnableFromServer) {
        this.visibleOnceEnableFromServer = visibleOnceEnableFromServer;
        setVisibility(visibleOnceEnableFromServer);
    }

    public boolean isEnableFromServer() {
        return isEnableFromServer;
    }

    public void setEnableFromServer(boolean enableFromServer) {
        isEnableFromServer = enableFromServer;
        setEnabled(enableFromServer);
        if (enableFromServer) {
            setVisibility(visibleOnceEnableFromServer);
        } else {
            // Calls the parent directly so GONE is applied while the stored visibility is kept for
            // a later enable.
            super.setVisibility(View.GONE);
        }
    }

    public void setChangeColorWhenEnable(boolean changeColorWhenEnable) {
        this.changeColorWhenEnable = changeColorWhenEnable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        isNetworkAvailable = networkAvailable;
        setEnabled(networkAvailable);
    }

    public void setReplyBoxEnable(boolean replyBoxEnable) {
        isReplyBoxEnable = replyBoxEnable;
        setEnabled(replyBoxEnable);
    }

    public void setEnableInClient(boolean enableInClient) {
        isEnableInClient = enableInClient;
        // Only turning the switch off acts here; passing true leaves the current enabled and
        // visible state as it is.
        if (!enableInClient) {
            setEnabled(false);
            setVisibility(View.GONE);
        }
    }
}
