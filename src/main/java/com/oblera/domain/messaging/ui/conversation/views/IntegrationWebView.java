/*
 * WebViewClient for an integration page that watches for a callback URL. Reaching that URL closes
 * the hosting fragment and runs the integration listener. Any other navigation hides the WebView
 * until the page finishes loading, when the progress bar is hidden and the page is shown.
 */
package com.oblera.domain.messaging.ui.conversation.views;

import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager;
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewFragment;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class IntegrationWebView extends WebViewClient {

    private final IntegrationWebViewFragment integrationWebViewFragment;
    private final ProgressBar progressBar;
    private final String integrationCallbackUrl;
    @NonNull
    private IntegrationListenerManager integrationListenerManager;

    public IntegrationWebView(IntegrationWebViewFragment integrationWebViewFragment, ProgressBar progressBar, String integrationCallbackUrl) {
        this.integrationWebViewFragment = integrationWebViewFragment;
        this.progressBar = progressBar;
        this.integrationCallbackUrl = integrationCallbackUrl;
        this.integrationListenerManager = MessagingUI.getInstance().getObjectLocator().provideIntegrationListenerManager();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (ObjectsUtils.areEquals(url, integrationCallbackUrl)) {
            integrationWebViewFragment.onClosedClicked();
            integrationListenerManager.execute();
            // Returning true stops the WebView from loading the callback URL itself.
            return true;
        } else {
            view.setVisibility(View.GONE);
        }

        // False lets the WebView load the URL; onPageFinished then makes it visible again.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
