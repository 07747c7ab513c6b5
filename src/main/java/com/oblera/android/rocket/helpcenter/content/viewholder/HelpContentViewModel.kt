/*
 * One flattened row of help content; type holds one of the constants 0 to 4 declared below, and
 * text is what the row shows.
 */
package com.oblera.android.rocket.helpcenter.content.viewholder

data class HelpContentViewModel(val type: Int, val text: String, val id: String) {

    companion object {
        val TYPE_SECTION_TITLE = 0
        val TYPE_SUB_CATEGORY = 1
        val TYPE_PLAIN_TEXT = 2
        val TYPE_QUESTION = 3
        val TYPE_REQUEST = 4
    }
}
