/*
 * Contract for list views that render a label-to-value map.
 */
package com.oblera.android.rocket.northstarui.components.list

interface NorthstarListInterface {
    fun setContent(content: Map<String, String>)
}
