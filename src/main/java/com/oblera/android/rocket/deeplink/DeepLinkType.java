/*
 * The two deep-link forms; DeepLinkToDiscoveryHandlerFactory chooses a handler by this value.
 */
package com.oblera.android.rocket.deeplink;

public enum DeepLinkType {
    SIMPLE,
    UNIVERSAL
}
