/*
 * Shows a URL in a full-width dialog that holds a WebView. onCreate reads the "url" argument
 * before onCreateView runs, so the view step can load it once the layout is inflated. With no URL
 * the WebView stays blank.
 */
package com.oblera.android.rocket.features.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblera.android.rocket.R;

public class WebViewDialogFragment extends RocketResizableWidthDialogFragment {

    private String mUrl;

    /**
     * Width value handed to the base class, which uses it to size the dialog.
     */
    @Override protected double getDialogWidth() {
        return 1.0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be requested before the dialog's content view is set, which is why it runs here at
        // the start of view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_fragment_webview, container, false);

        WebView webView = rootView.findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());

        if (mUrl != null) {
            webView.loadUrl(mUrl);
        }

        return rootView;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString("url");
    }
}
