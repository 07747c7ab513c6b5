/*
 * Shows an integration flow in a dialog that wraps a WebView, set up from the four strings that
 * create stores as fragment arguments. onCreate reads those arguments and gets a presenter, built
 * with this fragment as its Ui, plus a screen helper from the shared object locator. onCreateView
 * then inflates the layout and wires up the WebView, and onStart sizes and places the dialog
 * window. The two load methods fulfil the presenter's Ui contract and use the WebView field set in
 * initWebView, so they only work once the view exists. Close taps and dialog cancellation both end
 * in the presenter's onViewClosed.
 */
package com.oblera.domain.messaging.ui.integration;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.BaseSupportV4DialogFragment;
import com.oblera.domain.messaging.ui.conversation.views.IntegrationWebView;
import com.oblera.domain.messaging.ui.utils.ScreenUtils;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Map;

public class IntegrationWebViewFragment extends BaseSupportV4DialogFragment implements IntegrationWebViewPresenter.Ui {

    public static final String TAG = IntegrationWebViewFragment.class.getName();

    private String integrationName;
    private String integrationDisplayName;
    private String integrationFlow;
    private String integrationCallback;
    /**
     * Set in initWebView during onCreateView; until then it is null and the load methods would
     * throw NullPointerException.
     */
    private WebView integrationWebView;
    private IntegrationWebViewPresenter integrationWebViewPresenter;
    private ScreenUtils screenUtils;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; values
     * travel through the arguments set by create instead.
     */
    public IntegrationWebViewFragment() {
    }

    /**
     * Takes the display name last, unlike generateIntegrationIntent's key order; the extras bundle
     * becomes the arguments so the values survive the fragment being recreated.
     */
    public static IntegrationWebViewFragment create(final String integrationName, final String integrationFlow,
            final String integrationCallback, final String integrationDisplayName) {
        IntegrationWebViewFragment fragment = new IntegrationWebViewFragment();
        Intent intentArguments = generateIntegrationIntent(integrationName, integrationFlow, integrationCallback,
                integrationDisplayName);
        Bundle extras = intentArguments.getExtras();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The intent carries only extras, with no action or component, and its keys must match the
     * ones onCreate reads back.
     */
    public static Intent generateIntegrationIntent(final String integrationName, final String integrationFlow,
            final String integrationCallback, final String integrationDisplayName) {
        Intent intent = new Intent();
        intent.putExtra("INTEGRATION_NAME", integrationName);
        intent.putExtra("INTEGRATION_DISPLAY_NAME", integrationDisplayName);
        intent.putExtra("INTEGRATION_FLOW_URL", integrationFlow);
        intent.putExtra("INTEGRATION_CALLBACK_URL", integrationCallback);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four strings stay null and are passed on as null to the presenter
        // and the WebView client.
        if (ObjectsUtils.isNonNull(getArguments())) {
            this.integrationName = getArguments().getString("INTEGRATION_NAME");
            this.integrationDisplayName = getArguments().getString("INTEGRATION_DISPLAY_NAME");
            this.integrationFlow = getArguments().getString("INTEGRATION_FLOW_URL");
            this.integrationCallback = getArguments().getString("INTEGRATION_CALLBACK_URL");
        }
        MessagingUIObjectLocator messagingUIObjectLocator = MessagingUI.getInstance().getObjectLocator();
        // Arguments must be read before this call because the presenter receives the name, flow
        // and callback values when it is created.
        this.integrationWebViewPresenter = messagingUIObjectLocator
                .provideIntegrationWebViewPresenter(this, integrationName, integrationFlow, integrationCallback);
        addPresenter(integrationWebViewPresenter);
        this.screenUtils = messagingUIObjectLocator.provideScreenUtils();

    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be absent, for example when the fragment is shown embedded
        // rather than as a dialog, and sizing is then skipped.
        if (ObjectsUtils.isNonNull(getDialog()) && ObjectsUtils.isNonNull(getDialog().getWindow())) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.IntegrationWebViewAnimation;

            // Tablets get a centred window whose width and height both come from percentage
            // resources; phones instead get a bottom-anchored, full-width window with only the
            // height taken from a percentage.
            if (screenUtils.isTablet(getContext())) {
                getDialog().getWindow().setGravity(Gravity.CENTER);
                int heightInPixels = screenUtils.getDeviceHeightPercentageInPixels(getContext(),
                        getResources().getInteger(R.integer.mc_conversation_integration_web_view_height_percentage));
                int widthInPixels = screenUtils.getDeviceWidthPercentageInPixels(getContext(),
                        getResources().getInteger(R.integer.mc_conversation_integration_web_view_width_percentage));
                getDialog().getWindow().setLayout(widthInPixels, heightInPixels);
            } else {
                getDialog().getWindow().setGravity(Gravity.BOTTOM);
                int heightInPixels = screenUtils.getDeviceHeightPercentageInPixels(getContext(),
                        getResources().getInteger(R.integer.mc_conversation_integration_web_view_height_percentage));
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels);
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mc_conversation_integration_fragment, container, false);
        // requestFeature has to be called before the window's content is set, which is why the
        // no-title feature is requested here rather than in onStart; the transparent background
        // lets the inflated layout define the visible shape.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            getDialog().getWindow().setBackgroundDrawable(d);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        initWebView(v);
        return v;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(View v) {
        integrationWebView = v.findViewById(R.id.mc_web_view_integration);
        ProgressBar progressBar = v.findViewById(R.id.mc_progress_integration);
        TextView textView = v.findViewById(R.id.mc_text_view_integration_display_name);
        ImageView textViewClose = v.findViewById(R.id.mc_image_view_integration_close);
        textView.setText(integrationDisplayName);
        // The close image calls onViewClosed, not onClosedClicked, so a tap and a cancel reach the
        // presenter through the same method.
        textViewClose.setOnClickListener(view -> onViewClosed());
        integrationWebView.setVerticalScrollBarEnabled(false);
        integrationWebView.setHorizontalScrollBarEnabled(false);
        integrationWebView.getSettings().setJavaScriptEnabled(true);
        // The client is handed this fragment, the progress bar and the callback URL, which may be
        // null when no arguments were set.
        integrationWebView.setWebViewClient(new IntegrationWebView(this, progressBar, integrationCallback));
    }

    @Override
    public void loadWebViewWithAdditionalHeaders(String url, @Nullable Map<String, String> additionalHeaders) {
        // A null header map falls back to the plain loadUrl overload; otherwise the headers are
        // sent with the request.
        if (ObjectsUtils.isNull(additionalHeaders)) {
            integrationWebView.loadUrl(url);
        } else {
            integrationWebView.loadUrl(url, additionalHeaders);
        }
    }

    @Override
    public void loadWebView(@NonNull String url) {
        integrationWebView.loadUrl(url);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        integrationWebViewPresenter.onViewClosed();
    }

    public void onClosedClicked() {
        integrationWebViewPresenter.onCloseClicked();
    }

    public void onViewClosed() {
        integrationWebViewPresenter.onViewClosed();
    }
}
