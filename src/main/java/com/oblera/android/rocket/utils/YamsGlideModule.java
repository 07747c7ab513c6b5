/*
 * App-level Glide configuration that teaches Glide to load YamsImage models as InputStreams
 * through YamsV0FreeSizeLoader, and that turns off reading Glide modules from the manifest.
 */
package com.oblera.android.rocket.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.oblera.android.rocket.yams.YamsImage;
import com.oblera.android.rocket.yams.YamsV0FreeSizeLoader;

import java.io.InputStream;

@SuppressWarnings("unused") // GlideModule
@GlideModule
public class YamsGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Prepend places this loader ahead of any already registered for the
        // YamsImage-to-InputStream pair, so it is tried first.
        registry.prepend(YamsImage.class, InputStream.class, YamsV0FreeSizeLoader.Factory.INSTANCE);
    }

    /**
     * Glide modules declared in the manifest are not parsed.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
