/*
 * Supplies the inbox screen with its toolbars and with the resource ids used in bulk-selection
 * mode. The main toolbar may be absent, but the bulk-selection toolbar must be returned.
 */
package com.oblera.domain.messaging.ui.inbox

import android.app.Activity
import android.support.annotation.DrawableRes
import android.support.annotation.IdRes
import android.support.annotation.MenuRes
import android.support.annotation.PluralsRes
import android.support.v7.widget.Toolbar
import android.view.View

interface InboxToolbarRouting {
    @PluralsRes
    fun provideBulkSelectionToolbarTitle(): Int
    /**
     * A null return lets an implementation show no main toolbar.
     */
    fun <T : Activity> inflateToolbar(activity: T, view: View, inboxFragment: InboxFragment): Toolbar?
    fun <T : Activity> provideBulkSelectionToolbar(activity: T, view: View): Toolbar

    @DrawableRes
    fun provideDeactivateBulkSelectionIcon(): Int

    @MenuRes
    fun provideBulkSelectionMenu(): Int

    @IdRes
    fun provideDeleteItemId(): Int
}
