/*
 * Implements the native ad event listener with empty callbacks, so ad clicks and leaving the app
 * are ignored.
 */
package com.oblera.android.rocket.features.advertising

import com.appnexus.opensdk.NativeAdEventListener

class EmptyNativeAdEventListener: NativeAdEventListener {
    override fun onAdWasClicked() {}
    override fun onAdWasClicked(clickUrl: String?, fallbackURL: String?) {}
    override fun onAdWillLeaveApplication() {}
}
