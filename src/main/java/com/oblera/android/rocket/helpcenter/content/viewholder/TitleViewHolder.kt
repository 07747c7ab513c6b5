/*
 * Shows the item's text in the sectionTitle view of a section header row.
 */
package com.oblera.android.rocket.helpcenter.content.viewholder

import android.view.View
import android.widget.TextView

import com.oblera.android.rocket.helpcenter.R

class TitleViewHolder(private val viewHolder: View?) : BaseViewHolder(viewHolder) {

    override fun render() {
        viewHolder?.let {
            it.findViewById<TextView>(R.id.sectionTitle)?.apply {
                text = item.text
                // Set visible on every render, so the title shows even if that view was hidden
                // before.
                visibility = View.VISIBLE
            }
        }
    }
}
