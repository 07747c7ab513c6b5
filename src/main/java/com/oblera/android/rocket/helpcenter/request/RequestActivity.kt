/*
 * Shows the contact form, passes every edit of its three fields to RequestPresenter, and turns the
 * presenter's callbacks into button state or a finished activity with a result. onCreate must
 * inject dependencies and attach itself as the presenter's view before the form listeners are
 * installed, because those listeners call into the presenter. Lifecycle calls are passed on to the
 * presenter, so pending sends are dropped on pause. The outcome of a send reaches the caller only
 * through setResult codes and an extra that holds a string resource id.
 */
package com.oblera.android.rocket.helpcenter.request

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

import com.oblera.android.rocket.helpcenter.HelpCenterLibrary
import com.oblera.android.rocket.helpcenter.R
import com.oblera.android.rocket.helpcenter.analytics.ContactUsScreen
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_submit_request.*

class RequestActivity : AppCompatActivity(), RequestPresenter.View {

    @Inject lateinit var helpCenterAnalyticsEventListener: HelpCenterAnalyticsEventListener
    @Inject lateinit var presenter: RequestPresenter

    // Shared by all three inputs. Whichever field changes, the full text of every field is read
    // and passed on, so the presenter always checks the whole form, not just the field that was
    // edited.
    private val textChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?,
                                       start: Int,
                                       count: Int,
                                       after: Int) {
            // Ignored //
        }

        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {
            // Ignored //
        }

        // Runs after each edit is applied, so the fields already hold the new text when they are
        // read.
        override fun afterTextChanged(s: Editable?) {
            val email = form_email_input.text.toString()
            val subject = form_subject_input.text.toString()
            val message = form_description_input.text.toString()

            presenter.dataChanged(email, subject, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_request)
        // Must run before presenter is touched, because presenter is a lateinit that is only
        // filled by this injection and reading it earlier would throw.
        HelpCenterLibrary.component.inject(this)

        // Set before setupForm, because text listeners can trigger presenter callbacks that need a
        // view attached.
        presenter.view = this

        setupToolbar()
        setupForm()

        // ANALYTICS
        helpCenterAnalyticsEventListener.onDispatchScreenEvent(ContactUsScreen, emptyMap())
    }

    override fun onResume() {
        super.onResume()
        // Gives the presenter a fresh subscription container for this visible period.
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's subscriptions, so a send still in flight when the activity pauses
        // never reports success or error back to this instance.
        presenter.pause()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns early.
        val currentFocus = currentFocus ?: return
        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)

        currentFocus.clearFocus()
    }

    // The extra carries a string resource id, not text, so the caller has to resolve it.
    override fun showRequestSendSuccess() {
        closeWithResult(RESULT_SUBMIT_SUCCEED,
                        Intent().putExtra(EXTRA_RESULT_MESSAGE, R.string.help_center_form_successful_request))
    }

    override fun showRequestSendError() {
        closeWithResult(RESULT_SUBMIT_FAILED,
                        Intent().putExtra(EXTRA_RESULT_MESSAGE, R.string.help_center_generic_error))
    }

    override fun showLoadingState(loading: Boolean) {
        form_submit.setLoading(loading)
    }

    // Despite the parameter name, only the enabled state changes, and the button stays visible.
    override fun showSubmitButtonEnabled(visible: Boolean) {
        form_submit.isEnabled = visible
    }

    private fun setupForm() {
        // Starts disabled because the presenter's cached fields stay unset until dataChanged sees
        // all three inputs non-blank.
        form_submit.isEnabled = false

        form_email_input.addTextChangedListener(textChangeListener)
        form_subject_input.addTextChangedListener(textChangeListener)
        form_description_input.addTextChangedListener(textChangeListener)

        form_description_input.setLines(resources.getInteger(R.integer.max_lines))

        // Sends whatever values the presenter last cached as valid, not a fresh read of the
        // fields.
        form_submit.setOnClickListener { presenter.sendRequest() }
    }

    private fun setupToolbar() {

        // Existing menu items are cleared before inflating so the request menu appears only once.
        app_bar_header.getToolbar()
                .let { toolbar ->
                    toolbar.menu?.clear()
                    toolbar.inflateMenu(R.menu.request_menu)

                    toolbar.setOnMenuItemClickListener { onToolbarMenuItemClicked() }
                }
    }

    // Any menu item closes the form without setResult, so the caller receives the default canceled
    // result.
    private fun onToolbarMenuItemClicked(): Boolean {
        finish()
        return true
    }

    // The result is set before finish so that it is delivered to the starting activity.
    private fun closeWithResult(resultCode: Int, intent: Intent) {
        setResult(resultCode, intent)
        finish()
    }

    companion object {

        /**
         * Only builds the intent. The result codes and extra key below are what the success and
         * error paths hand back to whoever started this activity.
         */
        fun newInstance(context: Context): Intent = Intent(context, RequestActivity::class.java)

        val REQUEST_START_FORM: Int = 100
        val RESULT_SUBMIT_SUCCEED: Int = 200
        val RESULT_SUBMIT_FAILED: Int = 400
        val EXTRA_RESULT_MESSAGE: String = "EXTRA_RESULT_MESSAGE"
    }
}
