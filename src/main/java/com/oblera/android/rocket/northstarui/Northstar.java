/*
 * Holds one process-wide image loader client, set through initImageLoader. Until it is set, or if
 * it is set to null, getImageLoaderInstance returns a new no-op loader on each call, so callers
 * never receive null.
 */
package com.oblera.android.rocket.northstarui;

import android.net.Uri;
import android.widget.ImageView;

public class Northstar {

    private static ImageLoader.Client imageLoaderClient;

    public static void initImageLoader(ImageLoader.Client instanceImageLoader) {
        imageLoaderClient = instanceImageLoader;
    }

    public static ImageLoader.Client getImageLoaderInstance() {
        if (null != imageLoaderClient) {
            return imageLoaderClient;
        } else {
            return new EmptyImageLoader();
        }
    }

    private static final class EmptyImageLoader implements ImageLoader.Client {

        /**
         * Ignores every request and never invokes the callback.
         */
        @Override public void loadImage(ImageView imageView, Uri uri, int size,
                final ImageLoader.Callback callback) {
            // a null implementation
        }
    }
}
