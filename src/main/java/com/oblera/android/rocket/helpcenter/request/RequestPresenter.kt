/*
 * Checks the contact form and runs the submission through SubmitRequestAgent, reporting back
 * through the View interface. The activity must set view before any other call, since every
 * reporting method uses it. dataChanged caches the form values and sendRequest reads them later.
 * Each send's subscription is kept in a container that pause clears and resume replaces.
 */
package com.oblera.android.rocket.helpcenter.request

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RequestPresenter @Inject constructor(private val agent: SubmitRequestAgent) {

    lateinit var view: View

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Hold the last set of values for which all three inputs were non-blank. Because invalid input
     * never sets them, sendRequest needs at least one valid dataChanged call first.
     */
    private lateinit var email: String
    private lateinit var subject: String
    private lateinit var description: String

    fun resume() {
        // A new container on each resume, so subscriptions from an earlier visit are not carried
        // over.
        compositeDisposable = CompositeDisposable()
    }

    fun pause() {
        compositeDisposable.clear()
    }

    fun sendRequest() {

        // Network work runs on the io scheduler and results come back on the main thread, where
        // the view may be touched. The loading state is shown as soon as the call is subscribed.
        val silentUpdateSingle: Disposable = agent.sendRequest(email, subject, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showLoadingState(true) }
                .subscribe({ view.showRequestSendSuccess() },
                           { view.showRequestSendError() })

        compositeDisposable.add(silentUpdateSingle)
    }

    fun dataChanged(email: String, subject: String, description: String) {

        // Whitespace counts as empty: ("a@b", "  ", "hi") disables the button and leaves the
        // cached values unchanged.
        val dataValid = (email.isNotBlank() && subject.isNotBlank() && description.isNotBlank())

        if (dataValid) {
            this.email = email
            this.subject = subject
            this.description = description

            view.showSubmitButtonEnabled(true)
        } else {
            view.showSubmitButtonEnabled(false)
        }

    }

    interface View {
        fun showRequestSendSuccess()
        fun showRequestSendError()
        fun showSubmitButtonEnabled(visible: Boolean)
        fun showLoadingState(loading: Boolean)
    }

}
