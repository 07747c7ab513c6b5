package com.oblera.android.rocket.northstarui.components.adcard;

import android.support.annotation.Nullable;

import com.oblera.android.rocket.northstarui.ImageLoader;

/**
 * Presenter of the AdCard. All behaviour comes from CardBasePresenter; params may be null for a
 * card that is filled later through from(...).
 */
public class AdCardPresenter extends CardBasePresenter {

    public AdCardPresenter(CardContract.View view, @Nullable AdCardParams params,
                           ImageLoader.Client imageLoaderClient) {
        super(view, params, imageLoaderClient);
    }
}
