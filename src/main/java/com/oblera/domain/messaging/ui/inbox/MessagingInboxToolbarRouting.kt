/*
 * Default inbox toolbar setup. It takes both toolbars from the fragment's layout, shows the main
 * one with a menu whose bulk-delete item switches the InboxFragment into bulk selection, and gives
 * the fixed resources for that mode.
 */
package com.oblera.domain.messaging.ui.inbox

import android.app.Activity
import android.support.annotation.DrawableRes
import android.support.annotation.MenuRes
import android.support.annotation.PluralsRes
import android.support.v7.widget.Toolbar
import android.view.View

import com.oblera.domain.messaging.ui.R

open class MessagingInboxToolbarRouting: InboxToolbarRouting {

    @PluralsRes
    override fun provideBulkSelectionToolbarTitle() = R.plurals.mc_inbox_selected_action_bar

    /**
     * This narrows the interface's nullable return to a non-null toolbar and routes it through
     * configureToolbar, which subclasses may override.
     */
    override fun <T : Activity> inflateToolbar(activity: T, view: View, inboxFragment: InboxFragment): Toolbar = configureToolbar(view.findViewById(R.id.mc_inbox_toolbar), inboxFragment, activity)
    override fun <T : Activity> provideBulkSelectionToolbar(activity: T, view: View): Toolbar = view.findViewById(R.id.mc_inbox_extra_toolbar)

    @DrawableRes
    override fun provideDeactivateBulkSelectionIcon() = R.drawable.ic_close

    @MenuRes
    override fun provideBulkSelectionMenu() = R.menu.mc_inbox_bulk_mode_menu

    override fun provideDeleteItemId() = R.id.mc_inbox_execute_bulk_delete

    /**
     * This shows the toolbar before its menu is added. Subclasses can override this step or
     * configureToolbarMenu separately.
     */
    open fun <T : Activity> configureToolbar(toolbar: Toolbar, inboxFragment: InboxFragment, activity: T): Toolbar {
        toolbar.visibility = View.VISIBLE
        return configureToolbarMenu(toolbar, inboxFragment, activity)
    }

    open fun <T : Activity> configureToolbarMenu(toolbar: Toolbar, inboxFragment: InboxFragment, activity: T): Toolbar {
        // inflateMenu adds items to any menu already present, so configuring the same toolbar
        // twice would duplicate them.
        toolbar.inflateMenu(R.menu.mc_inbox_menu)
        // This returns true, which marks the click as handled, only for the activate-bulk-delete
        // item. Other items fall through as unhandled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.mc_inbox_activate_bulk_delete -> {
                    inboxFragment.onActivateBulkSelectionClicked()
                    true

                }
                else -> {
                    false
                }
            }
        }
        return toolbar
    }

    companion object {

        /**
         * Each call returns a new instance, because the class holds no state.
         */
        fun create(): MessagingInboxToolbarRouting {
            return MessagingInboxToolbarRouting()
        }
    }


}
