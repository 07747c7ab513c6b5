/*
 * Base holder for help list rows, where each subclass draws its assigned item when render is
 * called.
 */
package com.oblera.android.rocket.helpcenter.content.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder(viewHolder: View?) : RecyclerView.ViewHolder(viewHolder) {

    /**
     * Must be set before render reads it, or the lateinit access throws.
     */
    lateinit var item: HelpContentViewModel

    abstract fun render()
}
