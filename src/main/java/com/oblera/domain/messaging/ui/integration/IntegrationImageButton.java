/*
 * Image button for an integration that tints itself with an enabled or disabled colour whenever
 * its enabled state changes, and shows either a built-in drawable or a remote icon loaded with
 * Glide. init reads the styleable "activate" attribute, defaulting to false, creates a Glide
 * request manager tied to this view and reads both colours before applying the first enabled
 * state.
 */
package com.oblera.domain.messaging.ui.integration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.oblera.domain.messaging.ui.R;

public class IntegrationImageButton extends AppCompatImageButton {

    /**
     * When false, setEnabled only changes the enabled state and leaves the current tint as it is;
     * the setter affects only later setEnabled calls.
     */
    private boolean changeColorWhenEnable = true;
    private RequestManager glideRequestManager;
    @ColorInt
    private int enableAttachmentColor;
    @ColorInt
    private int disableAttachmentColor;

    public IntegrationImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IntegrationImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context mcContext, AttributeSet attrs) {
        TypedArray typedArray = mcContext.obtainStyledAttributes(attrs, R.styleable.IntegrationImageButton);
        // The TypedArray is recycled as soon as the value is read, as the styled-attributes API
        // requires.
        boolean isEnable = typedArray.getBoolean(R.styleable.IntegrationImageButton_activate, false);
        typedArray.recycle();
        glideRequestManager = Glide.with(this);
        enableAttachmentColor = ContextCompat.getColor(getContext(), R.color.mc_add_attachment_enable_icon_color);
        disableAttachmentColor = ContextCompat.getColor(getContext(), R.color.mc_add_attachment_disable_icon_color);
        // Set once the colours are read, so the first tint uses them.
        setEnabled(isEnable);
    }

    public void setChangeColorWhenEnable(boolean changeColorWhenEnable) {
        this.changeColorWhenEnable = changeColorWhenEnable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (changeColorWhenEnable) {
            // Up to and including API 21 the tint goes through the drawable instead of the view's
            // colour filter; later versions tint with SRC_IN, which keeps the icon's shape and
            // replaces its colour.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                setColorFilterLollipopAndPreviousVersions(enabled);
            } else {
                setColorFilter(enabled ? enableAttachmentColor : disableAttachmentColor, PorterDuff.Mode.SRC_IN);
            }
        }
        super.setEnabled(enabled);
    }

    @SuppressWarnings("deprecation")
    private void setColorFilterLollipopAndPreviousVersions(boolean enabled) {
        // With no drawable set there is nothing to tint; mutate() gives this button its own
        // drawable state, so the colour filter does not spread to other views sharing the same
        // resource.
        if (getDrawable() != null) {
            Drawable drawable = getDrawable().mutate();
            drawable.setColorFilter(enabled ? enableAttachmentColor : disableAttachmentColor, PorterDuff.Mode.SRC_IN);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
            layerDrawable.setAlpha(enabled ? 255 : 128);
        }
    }

    public void displayIcon(String integrationIconUrl, Integer buildInIcon, String urlPostfix) {
        // A built-in icon wins; otherwise the remote icon is requested at the square button size
        // from resources, fitted inside it, with the placeholder drawable shown if the load fails.
        if (buildInIcon == null) {
            RequestBuilder<Bitmap> builder = glideRequestManager.asBitmap();
            int size = getResources().getDimensionPixelSize(R.dimen.mc_conversation_integration_image_button_size);
            RequestOptions options = new RequestOptions()
                    .override(size, size)
                    .fitCenter()
                    .error(R.drawable.ic_integration_placeholder);

            builder.load(integrationIconUrl + urlPostfix)
                    .apply(options)
                    .into(this);
        } else {
            setImageResource(buildInIcon);
        }
    }
}
