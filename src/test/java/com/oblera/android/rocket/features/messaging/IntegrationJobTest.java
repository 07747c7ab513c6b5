package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.domain.messaging.ui.integration.IntegrationImageButton;
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewFragment;

import org.junit.Test;

import java.net.URI;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class IntegrationJobTest extends MessagingJobs {

    @Test
    public void integrationFlowRunsInTheWebViewAndItsMessageShowsOnTheCallback() throws Exception {
        Activity conversation = openConversationWith(AppDriver.signIn(server, "ana@example.com"), "TecnoShop RD");
        // The reply bar offers the integration the server's configuration gives for this ad.
        assertTrue(AppDriver.waitForView(conversation, v -> v instanceof IntegrationImageButton && v.isEnabled(), 20_000));
        AppDriver.find(conversation.getWindow().getDecorView(), v -> v instanceof IntegrationImageButton).performClick();

        assertTrue(poll(() -> dialog(conversation) != null && dialog(conversation).getView() != null));
        WebView page = (WebView) AppDriver.find(dialog(conversation).getView(), v -> v instanceof WebView);
        assertTrue(poll(() -> shadowOf(page).getLastLoadedUrl() != null));
        String flow = shadowOf(page).getLastLoadedUrl();
        assertTrue(flow, flow.contains("/thirdpartyintegrations/envio/flow?"));
        String callback = new android.net.Uri.Builder().encodedQuery(URI.create(flow).getRawQuery()).build()
                .getQueryParameter("callbackUrl");

        // The user sends the flow's form; the page then goes to the callback URL.
        call("POST", ANA, flow.substring(flow.indexOf("/api/hal/" + ANA + "/") + ("/api/hal/" + ANA + "/").length()), "");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
        assertTrue(poll(() -> dialog(conversation) == null));
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Envío solicitado"), 20_000));
        // The integration's action now shows among the input actions.
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText("Ver envío"), 20_000));
    }

    private static DialogFragment dialog(Activity conversation) {
        return (DialogFragment) ((FragmentActivity) conversation).getSupportFragmentManager()
                .findFragmentByTag(IntegrationWebViewFragment.TAG);
    }
}
