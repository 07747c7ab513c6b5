package com.oblera.domain.messaging.ui.actions;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * The URL the integration web view loads: the flow URL with the callback URL as its
 * "callbackUrl" query parameter, so the flow knows where to go when it is finished.
 */
public class GenerateIntegrationWebViewUrl {

    public static final String CALLBACK_URL_PARAMETER = "callbackUrl";

    public static GenerateIntegrationWebViewUrl create() {
        return new GenerateIntegrationWebViewUrl();
    }

    @NonNull
    public String execute(@Nullable String flowUrl, @Nullable String callbackUrl) {
        if (ObjectsUtils.isEmpty(flowUrl)) {
            return "";
        }
        if (ObjectsUtils.isEmpty(callbackUrl)) {
            return flowUrl;
        }
        return Uri.parse(flowUrl).buildUpon()
                .appendQueryParameter(CALLBACK_URL_PARAMETER, callbackUrl)
                .build()
                .toString();
    }
}
