/*
 * Distributes RtmMessage events over one shared PublishSubject: register subscribes a consumer to
 * events of a class or its subclasses on a given scheduler, and post emits an event to every
 * current subscriber. When debug() is true, map counts live registrations per class. Each post
 * increments busIdling and marks realTimeConversation working once per matching registration, and
 * each delivered event decrements busIdling again. Because a PublishSubject only reaches current
 * subscribers, events posted before register are never replayed.
 */
package com.oblera.domain.messaging.repositories.source.rtm

import android.support.test.espresso.idling.CountingIdlingResource
import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.utils.BooleanIdlingResource
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 *
 * This is used to propagate general events to the data layers that shall react to a new state.
 *
 */
class RtmMessageBus(
        private val debug: () -> Boolean = { false },
        private val bus: PublishSubject<RtmMessage> = PublishSubject.create(),
        private val map: HashMap<Class<out RtmMessage>, AtomicInteger> = HashMap(),
        private val busIdling: CountingIdlingResource = IdlingResourcesManager.bus,
        private val realTimeConversation: BooleanIdlingResource = IdlingResourcesManager.realTimeConversation as BooleanIdlingResource) {

    fun <T : RtmMessage> register(eventClass: Class<T>, onNext: Consumer<T>, scheduler: Scheduler): Disposable {
        if (debug()) {
            // On the first registration of this exact class, a counter is created for it.
            var i: AtomicInteger? = map[eventClass]

            if (i == null) {
                i = AtomicInteger()
                map[eventClass] = i
            }
            i.incrementAndGet()
        }

        // retry resubscribes to the subject after an upstream error, and doOnDispose undoes this
        // registration's count when the subscription is disposed.
        return bus
                .filter({event -> isClassOrSubclass(event, eventClass)})
                .map { it }
                .retry()
                .observeOn(scheduler)
                .doOnDispose { if (debug()) map[eventClass]?.decrementAndGet() }
                .subscribe({
                    // In debug mode the finally block decrements once per delivered event, even
                    // when onNext throws, to match the increments made in post.
                    @Suppress("UNCHECKED_CAST")
                    try {
                        onNext.accept(it as T)
                    } catch (t: Throwable) {
                        // Exceptions thrown by the consumer are logged and swallowed here, so one
                        // failing handler does not end the subscription.
                        Timber.e(t, "onSubscribe.call: ")
                    } finally {
                        if (debug()) {
                            Timber.d("onEvent: decrementing bus")
                            busIdling.decrement()
                        }
                    }
                }, { Timber.e(it) }, { Timber.d("onCompleted called.") })
    }

    // isAssignableFrom already covers equality: a subclass instance matches a parent filter class,
    // but a parent instance does not match a subclass filter.
    private fun isClassOrSubclass(targetClass: Any, filterClass: Class<*>) =
            targetClass.javaClass == filterClass || filterClass.isAssignableFrom(targetClass.javaClass)

    fun post(event: RtmMessage) {
        if (debug()) {
            // Sums the counts of every registered class the event matches; with two listeners on a
            // parent class and one on the event's own class, the total is 3.
            val listeningForCount = map
                    .keys
                    .filter({isClassOrSubclass(event, it)})
                    .fold(0, { i1, clazz -> i1 + (
                                map[clazz]?.get() ?: 0
                            )
                    } )

            for (i in 0 until listeningForCount) {
                busIdling.increment()
                realTimeConversation.working()
            }
        }

        /* FIRE */
        bus.onNext(event)
    }
}
