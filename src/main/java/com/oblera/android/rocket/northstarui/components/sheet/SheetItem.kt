/*
 * Subclasses must supply a title, and the icon defaults to null, which hides it.
 */
package com.oblera.android.rocket.northstarui.components.sheet

import android.graphics.drawable.Drawable

abstract class SheetItem {
    open val iconDrawable: Drawable?
        get() = null
    abstract val sheetTitle: String
}
