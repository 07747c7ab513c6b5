/*
 * Shows the item's text in the option_cell_title view of a list cell.
 */
package com.oblera.android.rocket.helpcenter.content.viewholder

import android.view.View
import android.widget.TextView

import com.oblera.android.rocket.helpcenter.R

class CellViewHolder(private val viewHolder: View?) : BaseViewHolder(viewHolder) {

    override fun render() {
        // If the root view or that child view is null, render does nothing.
        viewHolder?.let {
            it.findViewById<TextView>(R.id.option_cell_title)?.apply {
                text = item.text
            }
        }
    }
}
