/*
 * A LinearLayout that shows a title and a description, and opens a bottom-sheet dialog of items
 * when tapped once setData has been called. The title comes from the NorthstarSheet_title
 * attribute or from setTitle. The description shows the sheetTitle of the item picked last.
 * Picking an item runs the caller's listener, then updates the description, and the dialog then
 * dismisses itself.
 */
package com.oblera.android.rocket.northstarui.components.sheet

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.oblera.android.rocket.northstarui.R
import com.oblera.android.rocket.northstarui.components.sheet.dialog.NorthstarSheetDialog

class NorthstarSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val title: TextView
    private val description: TextView

    init {
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_northstar_sheet, this, true)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        // Runs after title is assigned, because it writes title.text.
        retrieveAttributes(context, attrs, defStyleAttr)
    }

    private fun retrieveAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.NorthstarSheet, defStyleAttr, 0
        )
        // getString gives null when the attribute is absent, which leaves the title empty.
        title.text = attributes.getString(R.styleable.NorthstarSheet_title)
        attributes.recycle()
    }

    fun <T : SheetItem> setData(
        data: List<T>, onItemClickListener: (T) -> Unit) {
        // Each call builds a new dialog and replaces the click listener, so a tap opens only the
        // latest list.
        val dialog = NorthstarSheetDialog(context).apply {
            setData(data) {
                onItemClickListener(it)
                description.text = it.sheetTitle
            }
        }
        setOnClickListener {
            dialog.show()
        }
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

}
