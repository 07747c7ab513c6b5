/*
 * Lets the user reorder carousel images by long-press drag and passes each move to the adapter
 * through AdapterCallback.
 */
package com.oblera.android.rocket.northstarui.components.imagecarousel

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

class ItemTouchHelperCallback(private var callback: AdapterCallback) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.START or ItemTouchHelper.END, 0) {

    override fun getMovementFlags(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
        // Only image holders can be dragged. The add tile and empty slots get no movement flags.
        return makeMovementFlags(if (viewHolder is ImageCarouselAdapter.ImageViewHolder)
            ItemTouchHelper.START or ItemTouchHelper.END
        else 0, 0)
    }

    override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {

        viewHolder?.let {
            target?.let {
                // A dragged holder whose position lies past the add tile cannot move.
                if(viewHolder.adapterPosition > callback.getMaxPosition())
                    return false

                callback.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            }
        }

        // Returning true tells the helper the move was handled, even when onItemMove declined the
        // swap.
        return true
    }

    /**
     * The swipe directions are 0, so this is never reached.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {

    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }
}
