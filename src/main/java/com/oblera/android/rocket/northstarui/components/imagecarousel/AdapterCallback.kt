package com.oblera.android.rocket.northstarui.components.imagecarousel

/**
 * Drag support the touch helper needs from the adapter.
 */
interface AdapterCallback {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * Position of the add tile; drags starting beyond it are refused.
     */
    fun getMaxPosition(): Int
}
