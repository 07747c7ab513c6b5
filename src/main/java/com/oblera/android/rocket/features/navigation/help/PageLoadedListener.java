package com.oblera.android.rocket.features.navigation.help;

/**
 * Allows one to listen to pages loaded using WebViewClient.onPageFinished.
 */
public interface PageLoadedListener {
    /**
     * Called once for each finished page, on the UI thread.
     */
    void onPageLoaded();
}
