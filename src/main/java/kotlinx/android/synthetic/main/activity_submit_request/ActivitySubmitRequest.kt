package kotlinx.android.synthetic.main.activity_submit_request

import android.app.Activity
import android.widget.EditText

import com.oblera.android.rocket.helpcenter.R
import com.oblera.android.rocket.northstarui.components.LoadingButton
import com.oblera.android.rocket.northstarui.components.header.AppBarHeader

/**
 * View accessors for the layout activity_submit_request, written in the form the removed Kotlin
 * Android Extensions plugin generated for `kotlinx.android.synthetic.main.activity_submit_request.*`.
 */
val Activity.app_bar_header: AppBarHeader
    get() = findViewById(R.id.app_bar_header)

val Activity.form_email_input: EditText
    get() = findViewById(R.id.form_email_input)

val Activity.form_subject_input: EditText
    get() = findViewById(R.id.form_subject_input)

val Activity.form_description_input: EditText
    get() = findViewById(R.id.form_description_input)

val Activity.form_submit: LoadingButton
    get() = findViewById(R.id.form_submit)
