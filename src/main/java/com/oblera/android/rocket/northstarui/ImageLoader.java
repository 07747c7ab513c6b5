package com.oblera.android.rocket.northstarui;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Image loading used by the Northstar components. The app supplies the {@link Client}
 * (e.g. a Glide based one); the components pass a {@link Callback} to learn the outcome.
 */
public interface ImageLoader {

    interface Client {
        void loadImage(ImageView imageView, Uri uri, @DrawableRes int placeholderRes, Callback callback);
    }

    interface Callback {
        void onSuccess();

        void onError();
    }
}
