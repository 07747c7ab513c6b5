/*
 * Shows a map of label/value pairs as ListAttribute rows and, when there are more than four
 * entries, collapses the rows' container to the height of the first four, with a button that
 * switches between that height and the full one. setContent resets the state and rebuilds the
 * rows. The next onLayout measures the full height once, guarded by isFirstTime, then shrinks the
 * container. Each button click swaps the container height and flips collapsed, and the button's
 * text and arrow follow collapsed, so collapsed, isFirstTime and initialSize must stay in step.
 */
package com.oblera.android.rocket.northstarui.components.list

import android.animation.LayoutTransition
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.android.rocket.northstarui.R

class NorthstarCollapsibleList: LinearLayout, NorthstarListInterface {

    private var content: Map<String, String> = emptyMap()
    private lateinit var container: LinearLayout
    private lateinit var collapsibleButton: TextView
    /**
     * Full container height captured at the first layout after setContent; used as the expanded
     * height.
     */
    private var initialSize: Int = 0
    /**
     * onLayout runs many times, so this limits measuring and collapsing to once per setContent.
     */
    private var isFirstTime: Boolean = true
    private var collapsed: Boolean = true
    /**
     * Height from the inflated layout params, restored on every setContent so new rows are laid
     * out at full size before being measured.
     */
    private var defaultHeight: Int = 0

    companion object {
        const val MINIMUM_EXPANDABLE_SIZE = 4
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_list_expandable, this)
        container = findViewById(R.id.expandable_content)
        collapsibleButton = findViewById(R.id.expandable_button)
        defaultHeight = container.layoutParams.height
        enableLayoutTransition()
    }

    override fun setContent(content: Map<String, String>) {
        this.content = content
        container.removeAllViews()
        val layoutParams = container.layoutParams
        layoutParams.height = defaultHeight
        container.layoutParams = layoutParams
        isFirstTime = true
        // If the list was left expanded, mark it collapsed and reset the button, because the next
        // layout collapses the container again.
        if (!collapsed) {
            collapsed = true
            toggleCollapsibleButton()
        }
        addListAttributeViews()
        // With this many entries or fewer, the button is hidden and the container is never
        // shrunk.
        if (content.size > MINIMUM_EXPANDABLE_SIZE) { showCollapsibleButton() } else { collapsibleButton.visibility = View.GONE }
    }

    private fun addListAttributeViews() {
        content.forEach { (attributeLabel, attributeValue) ->
            val listAttribute = ListAttribute(context)
            listAttribute.setLabel(attributeLabel)
            listAttribute.setValue(attributeValue)
            container.addView(listAttribute)
        }
    }

    private fun enableLayoutTransition() {
        val layoutTransition = container.layoutTransition
        // The CHANGING transition type is only available from API 16, so height changes animate
        // only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    private fun showCollapsibleButton() {
        // The container is toggled first so that toggleCollapsibleButton reads the already flipped
        // state.
        collapsibleButton.setOnClickListener {
            toggleCollapsibleContainer()
            toggleCollapsibleButton()
        }
        collapsibleButton.visibility = View.VISIBLE
    }

    private fun toggleCollapsibleContainer() {
        val layoutParams = container.layoutParams
        // For example, with six rows of 40px each, expanding sets 240 and collapsing sets 160, the
        // sum of the first four rows.
        layoutParams.height = if (collapsed) initialSize else getContainerMinimumExpandableHeight()
        container.layoutParams = layoutParams
        collapsed = !collapsed
    }

    private fun toggleCollapsibleButton() {
        if (collapsed) {
            collapsibleButton.text = resources.getText(R.string.show_more_details)
            collapsibleButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_expand_down_wrapped),
                null
            )
        } else {
            collapsibleButton.text = resources.getText(R.string.show_less_details)
            collapsibleButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_expand_up_wrapped),
                null
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        resizeContainerToMinimumExpandableSize()
    }

    private fun resizeContainerToMinimumExpandableSize() {
        if (content.size > MINIMUM_EXPANDABLE_SIZE && isFirstTime) {
            // Remember the full height, then collapse to the first rows only
            val layoutParams = container.layoutParams
            layoutParams.height = getContainerMinimumExpandableHeight()
            // Read before the new params take effect, so this is still the full laid-out height.
            initialSize = container.height
            // The new height is applied in a posted runnable, which runs after the current layout
            // pass.
            post { container.layoutParams = layoutParams }
            isFirstTime = false
        }
    }

    private fun getContainerMinimumExpandableHeight(): Int {
        var cumulativeHeight = 0
        // Only reached once content has more than four entries, so children 0 to 3 exist.
        for (i in 0 until MINIMUM_EXPANDABLE_SIZE) {
            val child = container.getChildAt(i)
            cumulativeHeight += child.height
        }
        return cumulativeHeight
    }
}
