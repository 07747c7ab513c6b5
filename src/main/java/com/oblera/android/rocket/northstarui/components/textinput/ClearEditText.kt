/*
 * Shows a clear icon at the right end of the edit text whenever it holds text, and empties the
 * field when a tap is released over that icon. A text watcher added at construction swaps the
 * right compound drawable after each edit. The touch handler relies on that drawable's presence
 * and width to decide whether a release hits it.
 */
package com.oblera.android.rocket.northstarui.components.textinput

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

import com.oblera.android.rocket.northstarui.R

class ClearEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = android.support.v7.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // Registered once here, so the icon follows every text change, including setText calls
        // from code.
        addTextChangedListener(ClearTextWatcher())
    }

    private fun showClearButton(visible: Boolean) {
        if (visible) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_text, 0)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right slot; with no icon shown, touches go
                // straight to the default handling.
                if (compoundDrawables[DRAWABLE_RIGHT] != null) {
                    // The icon's touch area runs from the view's right edge, minus the icon width
                    // and right padding, to the end; compared with the release's X in the parent.
                    val clearButtonStart = right - compoundDrawables[DRAWABLE_RIGHT].bounds.width() - paddingRight
                    // event.x is relative to this view, so adding left moves it into the parent
                    // coordinates that right uses. Example: left 0, right 300, icon 48, padding 12
                    // gives 240, so a release at x 250 clears.
                    if (event.x + left >= clearButtonStart) {
                        // Clearing fires the watcher, which removes the icon again.
                        setText("")
                        return true
                    }
                }
            }
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(null)
    }

    private inner class ClearTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                // A null editable leaves the icon as it was.
                showClearButton(editable.isNotEmpty())
            }
        }
    }

    companion object {
        const val DRAWABLE_RIGHT = 2
    }
}
