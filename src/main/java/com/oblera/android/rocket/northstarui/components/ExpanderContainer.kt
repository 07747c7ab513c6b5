/*
 * A LinearLayout that holds one child and switches between two looks as its own top edge moves.
 * When the top moves up, expand gives the container negative padding so the child overhangs the
 * edges, stretches the child to full width, pins the height and turns the background transparent.
 * When the top moves down, reset restores the saved paddings, the child width, wrap-content height
 * and the gradient. Paddings are saved in init and the child width in onFinishInflate, so both
 * must be captured before the first layout change.
 */
package com.oblera.android.rocket.northstarui.components

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.oblera.android.rocket.northstarui.R

/**
 * Layout has to have a single child view.
 * its recommended that the child view expands the parent so that it looks filled
 */
class ExpanderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var listener: HorizontalChangeListener
    /**
     * This holds the child's inflated layout width, which may be a MATCH_PARENT or WRAP_CONTENT
     * constant rather than pixels; reset puts it back.
     */
    private var originalChildWidth = 0

    private var expandedPaddingRight = 0
    private var expandedPaddingBottom = 0
    private var expandedPaddingTop = 0
    private var expandedPaddingLeft = 0

    /**
     * These are the paddings the view had at construction, reapplied by reset.
     */
    private var originalPaddingRight = 0
    private var originalPaddingBottom = 0
    private var originalPaddingTop = 0
    private var originalPaddingLeft = 0

    init {
        loadAttributes(context, attrs, defStyleAttr)
        saveOriginalPaddings()
        showGradientBackground()
        setupListener()
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpanderContainer, defStyleAttr, 0)
        val commonExpandedPadding = typedArray.getDimensionPixelSize(R.styleable.ExpanderContainer_expandedPadding, 0)

        // A common value of 0 counts as unset. For example, expandedPadding 0 with
        // expandedPaddingTop 8px gives 8 on top and 0 on the other sides, while any non-zero
        // common value overrides all four per-side attributes.
        if (commonExpandedPadding == 0) {
            expandedPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.ExpanderContainer_expandedPaddingLeft, 0)
            expandedPaddingTop = typedArray.getDimensionPixelSize(R.styleable.ExpanderContainer_expandedPaddingTop, 0)
            expandedPaddingRight = typedArray.getDimensionPixelSize(R.styleable.ExpanderContainer_expandedPaddingRight, 0)
            expandedPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.ExpanderContainer_expandedPaddingBottom, 0)
        } else {
            expandedPaddingLeft = commonExpandedPadding
            expandedPaddingTop = commonExpandedPadding
            expandedPaddingRight = commonExpandedPadding
            expandedPaddingBottom = commonExpandedPadding
        }

        typedArray.recycle()
    }

    private fun saveOriginalPaddings() {
        originalPaddingLeft = paddingLeft
        originalPaddingTop = paddingTop
        originalPaddingRight = paddingRight
        originalPaddingBottom = paddingBottom
    }

    private fun checkIfCompatible() {
        if (childCount > 1) throw IllegalStateException("ExpanderContainer can only have 1 child!")
        if (childCount == 0) throw IllegalStateException("ExpanderContainer has to have a child!")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        checkIfCompatible()
        val child = getChildAt(0)
        originalChildWidth = child.layoutParams.width
    }

    private fun showGradientBackground() {
        // setBackground only exists from JELLY_BEAN onwards, so older devices use the deprecated
        // setter.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.gradient_cta_environment_background))
        } else {
            this.background = ContextCompat.getDrawable(context, R.drawable.gradient_cta_environment_background)
        }
    }

    private fun showTransparentBackground() {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparentWhite))
    }

    private fun setupListener() {
        listener = HorizontalChangeListener()
        this.addOnLayoutChangeListener(listener)
    }

    private fun expand() {
        val childView = getChildAt(0)
        var cardViewCornerVerticalMargin = 0
        var cardViewCornerHorizontalLargerMargin  = 0
        var cardViewCornerHorizontalSmallerMargin = 0

        // If the child is a FrameLayout, the margins of its own first child add to the overhang:
        // its left margin on the left side and its right margin on the right side.
        if (childView is FrameLayout) {
            val roundedContainer = childView.getChildAt(0)
            val roundedLp = roundedContainer.layoutParams as ViewGroup.MarginLayoutParams
            cardViewCornerHorizontalSmallerMargin = roundedLp.leftMargin
            cardViewCornerHorizontalLargerMargin = roundedLp.rightMargin
            // the bottom side takes the vertical corner margin twice, the top side none
            cardViewCornerVerticalMargin = roundedLp.bottomMargin * 2
        }

        val chilrenLayout = childView.layoutParams as LinearLayout.LayoutParams
        // Each side is the negated sum of its overhang parts. For example, an inner left margin of
        // 4, expandedPaddingLeft of 8 and a child leftMargin of 2 give a left padding of -14, so
        // the child extends 14px past the left edge.
        setPadding(
                ((cardViewCornerHorizontalSmallerMargin + expandedPaddingLeft + chilrenLayout.leftMargin)) * (-1),
                ((expandedPaddingTop + chilrenLayout.topMargin)) * (-1),
                ((cardViewCornerHorizontalLargerMargin + expandedPaddingRight + chilrenLayout.rightMargin)) * (-1),
                ((cardViewCornerVerticalMargin + expandedPaddingBottom + chilrenLayout.bottomMargin)) * (-1))

        childView.layoutParams.width = LayoutParams.MATCH_PARENT
        childView.requestLayout()

        // This reads the child's height from the last finished layout pass, because the relayout
        // just requested has not run yet.
        layoutParams.height = childView.height

        showTransparentBackground()
        // expand is called from onLayoutChange during a layout pass, so the relayout is posted to
        // run afterwards.
        post { requestLayout() }
    }

    private fun reset() {
        getChildAt(0).layoutParams.width = originalChildWidth
        getChildAt(0).requestLayout()

        setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom)

        layoutParams.height = LayoutParams.WRAP_CONTENT

        showGradientBackground()

        requestLayout()
    }

    private inner class HorizontalChangeListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // All-zero old bounds mean this is the first layout, so neither state is applied.
            if (oldLeft == 0 && oldTop == 0 && oldRight == 0 && oldBottom == 0) return

            // Only vertical movement of the top edge counts. For example, oldTop 300 and top 120
            // expand, while a change where the top stays the same does nothing.
            if (oldTop > top) {
                expand()
            } else if (oldTop < top) {
                reset()
            }
        }
    }
}
