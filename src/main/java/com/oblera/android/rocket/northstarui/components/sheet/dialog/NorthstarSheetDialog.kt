/*
 * A bottom-sheet dialog that lists SheetItem rows. setData stores an adapter whose click handler
 * runs the callback and then dismisses the dialog. onCreate inflates the layout, hooks up the
 * sheet behavior, widens the window, and then attaches the adapter. setData must run before the
 * first show, because onCreate reads the lateinit adapter.
 */
package com.oblera.android.rocket.northstarui.components.sheet.dialog

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.oblera.android.rocket.northstarui.R
import com.oblera.android.rocket.northstarui.components.sheet.NorthstarSheetAdapter
import com.oblera.android.rocket.northstarui.components.sheet.SheetItem

class NorthstarSheetDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Star-projected because each setData call fixes its own item type.
     */
    private lateinit var adapter: NorthstarSheetAdapter<*>
    private lateinit var container: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.layout_northstar_sheet_dialog, null)
        // Must come before initBehaviour, which needs the parent that setContentView wraps around
        // the view.
        setContentView(view)

        initViews(view)
        initBehaviour(view)
        initDialogSize()
        updateDataList()
    }

    private fun initDialogSize() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initViews(root: View) {
        container = root.findViewById(R.id.bottom_sheet_items)
    }

    private fun initBehaviour(root: View) {
        // The parent's layout params must carry a BottomSheetBehavior, or these casts throw.
        val parent = root.parent as View
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as BottomSheetBehavior<*>
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When the sheet is dragged fully down, the dialog is closed rather than left open
                // with its sheet hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Nothing to do
            }
        })
    }

    private fun updateDataList() {
        container.layoutManager = LinearLayoutManager(context)
        container.adapter = adapter
    }

    /**
     * Only updateDataList, run from onCreate, hands the adapter to the list, so a call made after
     * the first show does not change the rows shown.
     */
    fun <T : SheetItem> setData(data: List<T>, onItemClickListener: (T) -> Unit) {
        adapter = NorthstarSheetAdapter(data) {
            onItemClickListener(it)
            dismiss()
        }
    }

}
