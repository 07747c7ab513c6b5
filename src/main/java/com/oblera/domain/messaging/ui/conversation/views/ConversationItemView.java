/*
 * Row view that shows an item's title, price and image, inflating its children from a layout into
 * itself. The placeholder provider is fetched when the view attaches to a window and dropped on
 * detach, so image and empty-state calls touch the image only while attached. Images load through
 * a Glide RequestManager the caller supplies; without one, or without a URL, the placeholder is
 * shown.
 */
package com.oblera.domain.messaging.ui.conversation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class ConversationItemView extends LinearLayout {

    private TextView itemTitle;
    private TextView itemPrice;
    private ImageView imageView;
    @Nullable
    private MessagingImageResourceProvider uiOptions;
    @Nullable
    private RequestManager requestManager;

    public ConversationItemView(final Context context) {
        super(context);
        initializeViews(context);
    }

    public ConversationItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public ConversationItemView(final Context context,
                                final AttributeSet attrs,
                                final int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        uiOptions = MessagingUI.getInstance().getImageResourceProvider();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uiOptions = null;
    }

    private void initializeViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Passing this as root attaches the layout's children directly under this
            // LinearLayout.
            inflater.inflate(R.layout.mc_custom_item_view, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Child views are looked up here, after inflation finishes. The following setImage(null)
        // shows the placeholder only if uiOptions is already set; otherwise it does nothing.
        super.onFinishInflate();
        itemTitle = findViewById(R.id.mc_item_title);
        itemPrice = findViewById(R.id.mc_conversation_partner_name);
        imageView = findViewById(R.id.mc_conversation_item_image);
        setImage(null);
    }

    public void setTitle(String title) {
        itemTitle.setText(title);
    }

    public void setPrice(String price) {
        itemPrice.setText(price);
    }

    public void setImage(final String imageUrl) {
        // uiOptions is null while the view is detached from the window
        if (ObjectsUtils.isNonNull(uiOptions)) {
            // Glide is used only when both a request manager and a non-empty URL exist. For
            // example, a null or empty URL with a manager present takes the else branch and sets
            // the placeholder directly.
            if (ObjectsUtils.isNonNull(requestManager) && ObjectsUtils.isNotEmpty(imageUrl)) {
                RequestBuilder<Bitmap> builder = requestManager.asBitmap();
                final RequestOptions options = new RequestOptions().centerCrop().placeholder(uiOptions.getPlaceHolderAd()).fallback(uiOptions.getPlaceHolderAd());
                builder.load(imageUrl).apply(options).into(imageView);
            } else {
                imageView.setImageResource(uiOptions.getPlaceHolderAd());
            }
        }
    }

    public void setEmpty() {
        itemTitle.setText(R.string.mc_conversation_no_ad_title);
        itemPrice.setText("");
        // INVISIBLE keeps the price's layout space. setPrice only sets text, so after setEmpty the
        // price stays hidden until its visibility is changed elsewhere.
        itemPrice.setVisibility(View.INVISIBLE);
        if (uiOptions != null) {
            imageView.setImageResource(uiOptions.getPlaceHolderAd());
        }
    }

    /**
     * Can be set before or after attach, since it is read only when setImage runs.
     */
    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }
}
