package com.oblera.domain.messaging.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * This IdlingResource can only have two states: `working` or `stop`
 *
 *
 * This is useful to use namely when an Observer returns the status of something
 * In the example below, we wait until MyMessageAdapter mark the messages as read
 * <pre>
 * `
 * onView(withId(R.id.messages))
 * .check(ViewAssertions.matches(allOf(
 * isDisplayed(),
 * MessagesRecyclerViewMatcher(hasRead()))

`</pre> *
 */
open class BooleanIdlingResource(private val name: String,
                                 isIdleDefault: Boolean = true,
                                 debug: Boolean = true) : BaseIdlingResource(debug) {

    /**
     * Atomic so a flip from any thread is seen when Espresso polls isIdleNow.
     */
    private val isIdle = AtomicBoolean(isIdleDefault)

    override fun getName(): String = name

    override fun isIdleNow() = isIdle.get()

    /**
     * Call this to make the resource busy
     */
    fun working() {
        // Runs before the flag changes so eventOccurs sees the previous state.
        eventOccurs()
        isIdle.set(false)
    }

    /**
     * Call this to make the resource idle again
     */
    fun stop() {
        idle()
        isIdle.set(true)
    }
}
