/*
 * Handles help WebView navigation. mailto links go to a mail app through ACTION_SENDTO and are
 * never loaded, other URLs load in the WebView, and each finished page is reported to an optional
 * listener.
 */
package com.oblera.android.rocket.features.navigation.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HelpWebViewClient extends WebViewClient {

    private static final String PREFIX_MAILTO = "mailto:";

    private final Context context;

    /**
     * When null, no one is told about finished pages; HelpFragment sets it in onStart and clears
     * it in onStop.
     */
    private PageLoadedListener listener;


    public HelpWebViewClient(Context context) {
        this.context = context;
    }

    public void setOnPageLoadedListener(PageLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith(PREFIX_MAILTO)) {
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            // If no app resolves the intent, nothing is started, but true is still returned, so
            // the WebView never tries to load the mailto URL.
            if (mailIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(mailIntent);
            }
            return true;
        }

        /* false means it is handled by the webview.
        * true means it is not. */
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener is called on every page finish, including pull-to-refresh reloads and back
        // steps through history.
        if (listener != null) {
            listener.onPageLoaded();
        }
    }

}
