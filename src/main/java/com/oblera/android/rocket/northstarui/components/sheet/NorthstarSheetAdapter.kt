/*
 * A RecyclerView adapter for a fixed list of SheetItem values, with one view_sheet_item row per
 * item. On each bind, ViewHolder fills the row's title and optional icon and makes a row click
 * pass that item to the listener.
 */
package com.oblera.android.rocket.northstarui.components.sheet

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblera.android.rocket.northstarui.R

class NorthstarSheetAdapter<T: SheetItem>(
        private val items: List<T>,
        private val listener: (T) -> Unit
) : RecyclerView.Adapter<NorthstarSheetAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_sheet_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The title and icon views are looked up on every bind rather than kept in the holder.
         */
        fun <T: SheetItem> bind(item: T, listener: (T) -> Unit) = with(itemView) {
            val title = findViewById<TextView>(R.id.title)
            val icon = findViewById<ImageView>(R.id.icon)

            title.text = item.sheetTitle

            // Visibility is set in both branches because a recycled row may still show the icon of
            // an earlier item.
            if (item.iconDrawable != null) {
                icon.setImageDrawable(item.iconDrawable)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

            // Replaces any click listener left over from an earlier bind of this row.
            setOnClickListener { listener(item) }
        }
    }
}
