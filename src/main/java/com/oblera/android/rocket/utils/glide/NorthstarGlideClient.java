/*
 * Loads Northstar images with Glide: each call starts one request scoped to the image view, shows
 * the placeholder while loading, and tells the callback the outcome before Glide updates the view.
 */
package com.oblera.android.rocket.utils.glide;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblera.android.rocket.northstarui.ImageLoader;
import com.oblera.android.rocket.utils.GlideApp;

/**
 * Loads the images of the Northstar components with Glide, tied to the life of the image view,
 * and reports the outcome to the component's callback.
 */
public class NorthstarGlideClient implements ImageLoader.Client {

    @Override
    public void loadImage(ImageView imageView, Uri uri, @DrawableRes int placeholderRes,
        ImageLoader.Callback callback) {
        // with(imageView) ties the request to the lifecycle around the view, so it stops when that
        // screen goes away.
        GlideApp.with(imageView)
            .load(uri)
            .placeholder(placeholderRes)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                    callback.onError();
                    // false lets Glide go on to the target's usual failure handling after the
                    // callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess();
                    // false lets Glide still set the drawable on the view; the callback runs
                    // first.
                    return false;
                }
            })
            .into(imageView);
    }
}
