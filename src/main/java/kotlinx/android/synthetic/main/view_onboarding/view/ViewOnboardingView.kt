package kotlinx.android.synthetic.main.view_onboarding.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.oblera.android.rocket.northstarui.R

/**
 * View accessors for the layout view_onboarding, written in the form the removed Kotlin Android
 * Extensions plugin generated for `kotlinx.android.synthetic.main.view_onboarding.view.*`.
 */
val View.illustrationImageView: ImageView
    get() = findViewById(R.id.illustrationImageView)

val View.closeButton: ImageView
    get() = findViewById(R.id.closeButton)

val View.titleTextView: TextView
    get() = findViewById(R.id.titleTextView)

val View.descriptionTextView: TextView
    get() = findViewById(R.id.descriptionTextView)

val View.actionButton: Button
    get() = findViewById(R.id.actionButton)
