/*
 * A single-digit edit text that reports two events to its owner through DigitListener: a delete
 * pressed while the field is empty, and a paste of digits-only clipboard text. Empty deletes are
 * caught from key events in onKeyDown and also through a wrapped input connection, which covers
 * keyboards that delete through the connection rather than with key events. Pastes are intercepted
 * in the context menu handler, so the pasted text never goes into this field itself.
 */
package com.oblera.android.rocket.northstarui.components.textinput

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * Digit field for entering PIN code. Supports entering codes and detecting paste
 * as well as backspace in empty text.
 */
class PINCodeDigitField @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle)
    : AppCompatEditText(context, attrs, defStyleAttr) {

    interface DigitListener {
        fun onDeleteEmptyText()
        fun onPasteText(text: CharSequence)
    }

    var digitListener: DigitListener? = null
    /**
     * Fetched once at construction and read by the paste handler.
     */
    private val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The wrapper observes only deleteSurroundingText and still forwards it, so every call
        // reaches the default connection.
        return EmptyWatcherInputConnection(super.onCreateInputConnection(outAttrs), false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                if (length() == 0) {
                    digitListener?.onDeleteEmptyText()
                    // Consumes the delete, so the default handling does not run on empty text,
                    // even with no listener set.
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.paste -> {
                val clipData = clipboard.primaryClip
                // An empty clip falls through to the default paste.
                if (clipData.itemCount > 0) {
                    // Only the first clip item is read, and surrounding whitespace is trimmed, so
                    // " 123456 " still counts as digits; whitespace alone leaves empty text, which
                    // isDigitsOnly accepts.
                    val text: CharSequence = clipData.getItemAt(0).coerceToText(context).trim()
                    if (TextUtils.isDigitsOnly(text)) {
                        digitListener?.onPasteText(text)
                    }
                    // Non-digit clips are consumed too, so the field never gets pasted text.
                    return true
                }
                return super.onTextContextMenuItem(id)
            }
        }
        return super.onTextContextMenuItem(id)
    }

    private inner class EmptyWatcherInputConnection(target: InputConnection, mutable: Boolean)
        : InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // afterLength 0 limits this to deletes before the cursor; the event is reported, but
            // the delete still goes to the wrapped connection.
            if (length() == 0 && afterLength == 0) {
                digitListener?.onDeleteEmptyText()
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
