/*
 * Static Glide helpers that load avatars and ad images into ImageViews. Each avatar method builds
 * a transformed main request, then attaches as its thumbnail a clone at one tenth of the size that
 * is served only from cache. A lower-resolution cached copy can therefore appear at once while the
 * full image loads, with the placeholder shown until then. loadAds adds a cross-fade and reports
 * success or failure to a caller-supplied callback.
 */
package com.oblera.android.rocket.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.northstarui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YamsUtils {

    private YamsUtils() {
    }

    public static void loadAvatar(@NonNull GlideRequests glideRequests, @Nullable String URL, @NonNull ImageView imageView) {
        // The thumbnail is cloned from this request, so it keeps the URL and circle crop, while
        // the size and cache-only settings stay off the main request.
        GlideRequest thumbnail = glideRequests.load(URL).circleCrop();
        thumbnail.thumbnail(thumbnail.clone()
                .sizeMultiplier(0.1f)
                .onlyRetrieveFromCache(true)
        )
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(imageView);
    }

    /**
     * Same flow as the variant above, but with a caller-supplied placeholder Drawable instead of
     * the built-in avatar placeholder.
     */
    public static void loadAvatar(@NonNull GlideRequests glideRequests, @Nullable String URL, Drawable placeholder, @NonNull ImageView imageView) {
        GlideRequest thumbnail = glideRequests.load(URL).circleCrop();
        thumbnail.thumbnail(thumbnail.clone()
                .sizeMultiplier(0.1f)
                .onlyRetrieveFromCache(true)
        )
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * The radius is in pixels, as RoundedCorners takes it.
     */
    public static void loadAvatarWithRoundedCorner(@NonNull GlideRequests glideRequests, @Nullable String URL, @DrawableRes int placeholder, int radius, @NonNull ImageView imageView) {
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap and
        // stay visible at the view's edges.
        transformations.add(new CenterCrop());
        transformations.add(new RoundedCorners(radius));
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(transformations);
        GlideRequest<Drawable> thumbnail = glideRequests.load(URL).apply(RequestOptions.bitmapTransform(multi));
        // The clone inherits the crop and rounded-corner transform, so the cached thumbnail has
        // the same shape as the final image.
        thumbnail.thumbnail(thumbnail.clone()
                .sizeMultiplier(0.1f)
                .onlyRetrieveFromCache(true)
        )
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * The callback must not be null: one of its methods is called for the outcome of every load.
     */
    public static void loadAds(@NonNull GlideRequests glideRequests, @Nullable String URL, @NonNull ImageView imageView, int radius, final ImageLoader.Callback callback) {
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
        glideRequests
                .load(URL)
                .apply(RequestOptions.bitmapTransform(multi))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.onError();
                        // Returning false leaves the failure to Glide's normal handling, so the
                        // target still gets its placeholder or error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess();
                        // Returning false lets Glide set the image on the view itself, with the
                        // cross-fade applied.
                        return false;
                    }
                })
                .placeholder(R.drawable.placeholder)
                .into(imageView);
    }

}
