package com.oblera.domain.messaging.utils

import timber.log.Timber

/**
 * This resource works with a function
 * Making possible to define when an IdlingResource will be fired with a determined result.
 * This is important to be used when we need to wait for some event changing state.
 */
class FunctionIdlingResource<T>(name: String,
                                isIdleDefault: Boolean = true,
                                debug: Boolean = true) : BooleanIdlingResource(name, isIdleDefault, debug) {

    private var evaluator: (T) -> Boolean

    init {
        // The default ignores the element; with isIdleDefault false, evaluate never stops the
        // resource until setEvaluator is called.
        evaluator = { isIdleDefault }
    }

    /**
     * Sets the lambda expression that we will use to evaluate if
     * the condition has been met. It returns true in case the condition has been met.
     */
    fun setEvaluator(evaluator: ((T) -> Boolean)): FunctionIdlingResource<T> {
        this.evaluator = evaluator
        return this
    }

    fun evaluate(element: T) {
        val metCondition = evaluator.invoke(element)
        Timber.d("Evaluating $element and result is $metCondition")
        // Only ever moves to idle; a false result leaves the state unchanged.
        if (metCondition) {
            this.stop()
        }
    }

}
