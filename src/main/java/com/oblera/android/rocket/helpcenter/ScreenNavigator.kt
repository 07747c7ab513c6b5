/*
 * Contract between the navigator, which asks for screen changes, and a host handler that shows
 * them and reports back to a listener.
 */
package com.oblera.android.rocket.helpcenter

import android.support.v4.app.Fragment

interface ScreenNavigator {

    interface Listener {
        fun onNextScreenShown()
        fun onPreviousScreenShown()
    }

    interface Handler {
        fun showNextScreen(fragment: Fragment)
        fun showPreviousScreen()
        fun setListener(listener: Listener?)
    }
}
