/*
 * These extensions tint a Snackbar's background with a status colour, make its message text white,
 * show it and return the same Snackbar for chaining. The three public variants differ only in the
 * colour resource they pass to colorize.
 */
package com.oblera.android.rocket.northstarui

import android.support.annotation.ColorRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

fun Snackbar.showError(): Snackbar {
    view.colorize(R.color.northstarStatusError)
    show()
    return this
}

fun Snackbar.showWarning() : Snackbar {
    view.colorize(R.color.northstarStatusAlert)
    show()
    return this
}

fun Snackbar.showSuccess(): Snackbar {
    view.colorize(R.color.northstarStatusValid)
    show()
    return this
}

private fun View.colorize(@ColorRes color: Int) {
    setupBackgroundColor(color)
    setupWhiteMessageColor()
}

private fun View.setupBackgroundColor(@ColorRes color: Int){
    setBackgroundColor(ContextCompat.getColor(context, color))
}

private fun View.setupWhiteMessageColor() {
    // This relies on the view containing the support library's Snackbar message TextView; if that
    // view is absent, the cast throws.
    val messageTextView = findViewById(android.support.design.R.id.snackbar_text) as TextView
    messageTextView.setTextColor(ContextCompat.getColor(context, R.color.northstarWhite))
}
