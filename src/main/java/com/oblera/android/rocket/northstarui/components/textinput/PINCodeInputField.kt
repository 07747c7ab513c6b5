/*
 * Builds a PIN entry row of PINCodeDigitField children, one per digit, with the count taken from
 * the codeLength attribute or 6 by default. Per-index listeners move focus forward after a
 * character is typed and back when delete is pressed in an empty field. A paste of fitting length
 * fills the fields from the first one. getCode joins all child texts, and only the last field uses
 * the Done IME action and passes editor actions to onEditorActionListener.
 */
package com.oblera.android.rocket.northstarui.components.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.android.rocket.northstarui.R

/**
 * PIN Input field, containing a number of digits defined by <i>codeLength</i>.
 */
class PINCodeInputField : LinearLayout {

    /**
     * Read when an action arrives, so it may be set after construction.
     */
    var onEditorActionListener: TextView.OnEditorActionListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) {

        val inflater = LayoutInflater.from(context)
        var editText: PINCodeDigitField? = null
        // A length of zero or less adds no fields; editText then stays null and the calls after
        // the loop are skipped.
        val pinLength: Int = retrieveDigits(context, attrs, defStyleAttr)

        // Add digit fields until length is reached and let fields setup correctly
        for (i in 0 until pinLength) {
            editText = inflater.inflate(R.layout.view_pin_input_digit, this, false) as PINCodeDigitField
            editText.digitListener = DigitDigitListener(i)
            // Fields that are not last get no IME action; the last one is switched to Done after
            // the loop.
            editText.imeOptions = EditorInfo.IME_ACTION_NONE
            editText.addTextChangedListener(DigitTextWatcher(i))
            addView(editText)
        }

        editText?.imeOptions = EditorInfo.IME_ACTION_DONE

        // Only the last digit field forwards editor actions to the listener
        editText?.setOnEditorActionListener(DigitEditorActionListener())
    }

    private fun retrieveDigits(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0): Int {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PINCodeInputField, defStyleAttr, 0)
        // Falls back to DEFAULT_CODE_LENGTH when the attribute is absent.
        val recycle = styledAttributes.getInt(R.styleable.PINCodeInputField_codeLength, DEFAULT_CODE_LENGTH)
        styledAttributes.recycle()
        return recycle
    }

    fun setCode(pin: CharSequence) {
        // Shorter codes are allowed and fill only the leading fields; the later fields keep their
        // text.
        if (pin.length > childCount) {
            throw IllegalArgumentException("PIN should have $childCount digits")
        }
        for (i in 0 until pin.length) {
            val digitField = getChildAt(i) as EditText
            // Each setText fires that field's DigitTextWatcher, which advances focus. With 6
            // fields, "123" leaves focus on the fourth field, and a full code leaves it on the
            // last.
            digitField.setText(pin.subSequence(i, i + 1).toString())
            digitField.setSelection(digitField.length())
        }
    }

    fun getCode(): String {
        val pin = StringBuilder()
        for (i in 0 until childCount) {
            // Empty fields add nothing, so a partly filled row yields a shorter string.
            pin.append((getChildAt(i) as EditText).text)
        }
        return pin.toString()
    }

    companion object {
        const val DEFAULT_CODE_LENGTH = 6
    }

    private inner class DigitDigitListener(val index: Int) : PINCodeDigitField.DigitListener {
        override fun onPasteText(text: CharSequence) {
            val codeLength = childCount
            val textLength = text.length

            // Codes longer than the row are ignored rather than cut; from whichever field it
            // comes, a paste writes from field 0.
            if (textLength in 1..codeLength) {
                setCode(text)
            }
        }

        override fun onDeleteEmptyText() {
            // The first field has no previous one, so a delete there does nothing.
            if (index > 0) {
                getChildAt(index - 1).requestFocus()
            }
        }
    }

    private inner class DigitTextWatcher(private val index: Int) : TextWatcher {

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // charSequence is the new text, so deleting a digit keeps focus in place; only added
            // text advances.
            if (charSequence.isEmpty()) return
            // The last field has no next field to move to.
            if (index >= childCount - 1) return
            getChildAt(index + 1).requestFocus()
        }

        override fun afterTextChanged(editable: Editable) = Unit

        override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) = Unit
    }

    private inner class DigitEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Without an outer listener, the action is reported as not handled.
            return onEditorActionListener?.onEditorAction(v, actionId, event) ?: false
        }
    }
}
