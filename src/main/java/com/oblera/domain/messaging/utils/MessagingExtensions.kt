/*
 * Provides extension and helper functions for messaging: lookups over integration lists, null and
 * emptiness checks, and short bridges to Optional and RxJava. The RxJava helpers wrap a value in
 * an Observable, subscribe an observable passed through a SchedulersTransformer with the callbacks
 * held in ObservableExecutor.Parameters, and adapt a Kotlin lambda to the BiFunction that
 * combineLatest expects.
 */
package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.model.IntegrationContext
import com.oblera.domain.messaging.model.IntegrationProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * Return the first IntegrationProvider whose `name` is equals to [integrationName], or null if there is none
 */
fun List<IntegrationProvider>.filterByName(integrationName: String?): IntegrationProvider? {
    val integrations = mutableListOf<IntegrationProvider>()

    for (integration in this) {
        if (ObjectsUtils.areEquals(integration.name(), integrationName)) {
            integrations.add(integration)
        }
    }

    // All matches are collected, but only the first is returned, and when nothing matches the
    // index-0 default gives null.
    return integrations.getOrElse(0, { null })
}

/**
 * True when this list of [IntegrationContext] contains an integration with the given [integrationName].
 */
fun List<IntegrationContext>.containsIntegrationName(integrationName: String): Boolean {
    // Scans every action of every context and stops at the first name match, so an empty list
    // returns false.
    for (context in this) {
        for (integrationAction in context.integrationActionList) {
            if (integrationAction.integrationName() == integrationName) {
                return true
            }
        }
    }
    return false
}

fun String?.isEmpty() = ObjectsUtils.isEmpty(this)
fun String?.isNotEmpty() = ObjectsUtils.isNotEmpty(this)
fun Any?.isNull() = this == null
fun Any?.isNotNull() = !isNull()

/**
 * A null list counts as empty, so isNotEmpty returns false for null.
 */
fun <T> List<T>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()
fun <T> List<T>?.isNotEmpty(): Boolean = !isNullOrEmpty()

fun <T> T.optional(): Optional<T> = Optional.ofNullable(this)

fun <T> T.observable(): Observable<T> = Observable.just(this)

fun <T> SchedulersTransformer.execute(parameters: ObservableExecutor.Parameters<T>): Disposable {
    return execute(parameters.observable).subscribe(parameters.onSuccess, parameters.onError, parameters.onComplete)
}

fun <T1, T2, R> combineLatest(source1: ObservableSource<T1>, source2: ObservableSource<T2>, function: (T1, T2) -> R): Observable<R> =
        Observable.combineLatest(source1, source2, BiFunction<T1, T2, R> { n1, n2 ->
            function(n1, n2)
        })
