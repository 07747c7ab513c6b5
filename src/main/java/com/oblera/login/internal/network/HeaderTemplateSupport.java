package com.oblera.login.internal.network;

import android.support.annotation.Nullable;

import com.oblera.login.network.HeaderTemplate;

import java.util.Collections;
import java.util.Set;

/**
 * Base of the interceptors that write the access token into headers. Without templates of its own
 * a subclass writes "Authorization: Bearer &lt;token&gt;".
 */
public class HeaderTemplateSupport {

    public static final HeaderTemplate AUTHORIZATION_BEARER = new HeaderTemplate("Authorization", "Bearer %s");

    protected final Set<HeaderTemplate> headerTemplates;

    public HeaderTemplateSupport(@Nullable Set<HeaderTemplate> headerTemplates) {
        this.headerTemplates = headerTemplates == null
                ? Collections.singleton(AUTHORIZATION_BEARER)
                : headerTemplates;
    }
}
