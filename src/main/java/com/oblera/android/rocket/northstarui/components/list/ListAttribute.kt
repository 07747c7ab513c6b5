/*
 * Inflates a row layout as children of this LinearLayout and keeps its label and value text views,
 * so setLabel and setValue can write text straight into them.
 */
package com.oblera.android.rocket.northstarui.components.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.android.rocket.northstarui.R

class ListAttribute(context: Context?) : LinearLayout(context) {

    val labelAttribute: TextView
    val valueAttribute: TextView

    init {
        // Passing true attaches the inflated views to this row, which the findViewById calls below
        // rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_list_attribute, this, true)
        labelAttribute = this.findViewById(R.id.list_attribute_label)
        valueAttribute = this.findViewById(R.id.list_attribute_value)
    }

    fun setLabel(text: String) {
        labelAttribute.text = text
    }

    fun setValue(text: String) {
        valueAttribute.text = text
    }
}
