package com.oblera.login.internal.network;

import android.support.annotation.Nullable;

import com.oblera.login.network.HeaderTemplate;

import java.util.Set;

/**
 * The same header templates for the app-facing interceptors of com.oblera.login.network.
 */
public class HeaderTemplateHolder extends HeaderTemplateSupport {

    public HeaderTemplateHolder(@Nullable Set<HeaderTemplate> headerTemplates) {
        super(headerTemplates);
    }
}
