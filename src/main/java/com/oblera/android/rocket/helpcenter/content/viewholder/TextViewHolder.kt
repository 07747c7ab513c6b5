/*
 * Shows the item's text in the articleText view of an article row.
 */
package com.oblera.android.rocket.helpcenter.content.viewholder

import android.view.View
import android.widget.TextView

import com.oblera.android.rocket.helpcenter.R

class TextViewHolder(private val viewHolder: View?) : BaseViewHolder(viewHolder) {

    override fun render() {
        // If the root view or that child view is null, render does nothing.
        viewHolder?.let {
            it.findViewById<TextView>(R.id.articleText)?.apply {
                text = item.text
            }
        }
    }
}
