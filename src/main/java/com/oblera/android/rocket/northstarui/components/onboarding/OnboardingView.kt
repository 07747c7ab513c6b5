/*
 * Onboarding card inflated from a layout whose illustration, title, description, action text and
 * close-button visibility are properties that read and write the inner views directly. XML
 * attributes are read once during init through those same setters. The two click listeners are
 * handed straight to the close and action buttons.
 */
package com.oblera.android.rocket.northstarui.components.onboarding

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.oblera.android.rocket.northstarui.R

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.view_onboarding.view.*

class OnboardingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The backing field only remembers the last value, and each assignment is pushed to the image
    // view.
    var illustrationResource: Int = 0
        set(value) {
            field = value
            illustrationImageView.setImageResource(value)
        }

    var illustrationDrawable: Drawable? = null
        set(value) {
            field = value
            illustrationImageView.setImageDrawable(value)
        }

    // False uses INVISIBLE, so the button keeps its space in the layout; the getter is true only
    // for VISIBLE.
    var closeVisible: Boolean
        get() = closeButton.visibility == View.VISIBLE
        set(value) {
            if (value) {
                closeButton.visibility = View.VISIBLE
            } else {
                closeButton.visibility = View.INVISIBLE
            }
        }

    var title: CharSequence?
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    var description: CharSequence?
        get() = descriptionTextView.text
        set(value) {
            descriptionTextView.text = value
        }

    var actionText: CharSequence?
        get() = actionButton.text
        set(value) {
            actionButton.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_onboarding, this, true)

        // Lets links inside the description text respond to taps.
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

        // This must run after inflation, because the setters it calls touch the inflated views.
        loadAttributes(context, attrs, defStyleAttr)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnboardingView, defStyleAttr, 0)

        actionText = typedArray.getString(R.styleable.OnboardingView_actionText)
        closeVisible = typedArray.getBoolean(R.styleable.OnboardingView_closeVisible, false)
        title = typedArray.getString(R.styleable.OnboardingView_title)
        description = typedArray.getString(R.styleable.OnboardingView_description)
        illustrationResource = typedArray.getResourceId(R.styleable.OnboardingView_illustration, 0)

        // Recycling releases the TypedArray, so no attribute reads may follow it.
        typedArray.recycle()
    }

    fun setOnCloseClickListener(listener: View.OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    fun setOnActionClickListener(listener: View.OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

}
