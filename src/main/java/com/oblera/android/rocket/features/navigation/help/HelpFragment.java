/*
 * Shows the help page in a JavaScript-enabled WebView whose URL comes from HoustonValues, and
 * covers it with a loading block until the page finishes or ten seconds pass. onCreateView binds
 * views, creates the handler, and builds the component and injects fields before setupUi and
 * setupWebView, which need them. The host activity must handle back presses and status bar colour,
 * and back steps through WebView history first. onStart and onStop attach and detach the
 * page-loaded listener and reset the timeout, so a page that finishes while the fragment is
 * stopped does not touch its views.
 */
package com.oblera.android.rocket.features.navigation.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.navigation.BackButtonPressContract;
import com.oblera.android.rocket.features.navigation.discovery.StatusBarColorChanger;
import com.oblera.android.rocket.houston.HoustonValues;

import javax.inject.Inject;

/**
 * Fragment with Help webview.
 */
public class HelpFragment extends BaseFragment implements BackButtonPressContract.Listener, PageLoadedListener {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.appVersion)
    TextView appVersion;

    @BindView(R.id.loadingBlock)
    LinearLayout loadingBlock;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject HelpWebViewClient helpWebViewClient;
    @Inject HoustonValues houstonValues;

    private Unbinder unbinder;

    /**
     * The activity taken in onAttach; its listener slot is cleared in onDetach so that it stops
     * calling this fragment.
     */
    private BackButtonPressContract.Handler navigateBackContract;

    /**
     * Posts the page-load timeout; onStop removes everything pending on it.
     */
    private Handler handler;

    private StatusBarColorChanger statusBarColorChangerListener;

    /**
     * 10 * 1000 ms = 10 s, after which the loading block is hidden even if no page-finished
     * callback has arrived.
     */
    private static final long TIMEOUT_PAGELOAD_MS = 10 * 1000;


    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host that lacks either interface fail at attach time rather than
        // on first use.
        if (context instanceof BackButtonPressContract.Handler) {
            navigateBackContract = (BackButtonPressContract.Handler) context;
            navigateBackContract.setBackButtonPressListener(this);
        } else {
            throw new ClassCastException("Context must implement BackButtonPressContract interface!");
        }
        if (context instanceof StatusBarColorChanger) {
            statusBarColorChangerListener = (StatusBarColorChanger) context;
        } else {
            throw new ClassCastException("Context must implement StatusBarColorChanger interface!");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (navigateBackContract != null) {
            navigateBackContract.setBackButtonPressListener(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The handler must exist before setupUi, which posts the timeout on it.
        handler = new Handler();
        // Injection must come before setupWebView, which reads helpWebViewClient and
        // houstonValues.
        initComponent();
        setupUi();
        setupWebView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        helpWebViewClient.setOnPageLoadedListener(this);
        // Drops any earlier timeout, including the one setupUi posted, and starts a fresh 10 s
        // window, so only one timeout is pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::hideLoadingAndStopRefreshing, TIMEOUT_PAGELOAD_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.northstarStatusBarTemporary);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the app's primary colour when the help screen is no longer visible.
        setStatusBarColor(R.color.colorPrimary);
        // Detaching the listener stops onPageFinished from reaching this fragment's views while it
        // is stopped.
        helpWebViewClient.setOnPageLoadedListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    private void setupUi() {
        appVersion.setText(BuildConfig.VERSION_NAME);
        appVersion.bringToFront();
        appVersion.invalidate();
        // Shown on every view creation; it is hidden by onPageLoaded or by the timeout.
        loadingBlock.setVisibility(View.VISIBLE);
        handler.postDelayed(this::hideLoadingAndStopRefreshing, TIMEOUT_PAGELOAD_MS);
        // A pull reloads the page, and the refresh spinner stops when the reloaded page reports it
        // has finished.
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(helpWebViewClient);
        // onStart sets this again; setting it here covers the load that starts on the next line.
        helpWebViewClient.setOnPageLoadedListener(this);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(houstonValues.getHelpUrl());
    }

    private void initComponent() {
        // Needs an attached activity, because getActivity supplies both the app component and the
        // module's context.
        DaggerHelpComponent
                .builder()
                .rocketComponent(((RocketApplication) getActivity().getApplication()).getComponent())
                .helpModule(new HelpModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public boolean onBackPressed() {

        // True marks the press as consumed and false lets the host handle it. webView is null
        // after unbind, which is why it is checked.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields, so any code that runs after this and touches them
            // would meet null.
            unbinder.unbind();
        }
    }

    private void setStatusBarColor(@ColorRes int colorRes) {
        if (statusBarColorChangerListener != null) {
            statusBarColorChangerListener.changeStatusBarColor(colorRes);
        }
    }

    @Override
    public void onPageLoaded() {
        hideLoadingAndStopRefreshing();
    }

    /**
     * Hide loading spinner that covers the screen and stop swipe refresh.
     */
    private void hideLoadingAndStopRefreshing() {
        // These checks mean a second call, for example onPageLoaded followed by the timeout,
        // changes nothing.
        if (loadingBlock.getVisibility() == View.VISIBLE) {
            loadingBlock.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
