/*
 * A SearchView that marks itself selected while its query text has focus and sets its inner text
 * box to the body text size from resources.
 */
package com.oblera.android.rocket.northstarui.components.textinput

import android.content.Context
import android.support.v7.widget.SearchView
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.AutoCompleteTextView

import com.oblera.android.rocket.northstarui.R

class SearchField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {

    init {
        setOnQueryTextFocusChangeListener { _, hasFocus -> isSelected = hasFocus }
        // Set default text size
        val searchField = findViewById<AutoCompleteTextView>(R.id.search_src_text)
        val bodySize = resources.getDimensionPixelSize(R.dimen.northstar_text_size_body)
        // A pixel size is applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
        searchField.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize.toFloat())
    }
}
