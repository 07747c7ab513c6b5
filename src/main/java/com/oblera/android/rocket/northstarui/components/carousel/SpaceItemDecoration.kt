package com.oblera.android.rocket.northstarui.components.carousel

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.oblera.android.rocket.northstarui.R

/**
 * Horizontal spacing of the carousel cards: the default padding before the first card and after
 * the last one, the small padding between cards.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val edge = view.resources.getDimensionPixelSize(R.dimen.northstar_padding_default)
        val between = view.resources.getDimensionPixelSize(R.dimen.northstar_padding_small)
        outRect.left = if (position == 0) edge else between
        if (position == parent.adapter.itemCount - 1) {
            outRect.right = edge
        }
    }
}
