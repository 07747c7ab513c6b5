package com.oblera.domain.messaging.action

import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Default handlers of [ObservableExecutor]: errors are logged and otherwise ignored, completion does nothing.
 */
open class LogErrorConsumer internal constructor() : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}

object ObservableExecutorDefaultOnError : LogErrorConsumer()
object ParametersDefaultOnError : LogErrorConsumer()
object CreateDefaultOnError : LogErrorConsumer()
object CreateTransformerDefaultOnError : LogErrorConsumer()
object CreateIoDefaultOnError : LogErrorConsumer()
object CreateIoMainThreadDefaultOnError : LogErrorConsumer()

object ParametersDefaultOnComplete : Action {
    override fun run() = Unit
}

object BuilderDefaultOnComplete : Action {
    override fun run() = Unit
}

/**
 * Success half of [ObservableExecutor.Parameters.Builder.onSuccessError]: the value with a null error.
 */
class OnSuccessErrorSuccess<T>(private val handler: BiConsumer<T, Throwable>) : Consumer<T> {
    override fun accept(value: T) = handler.accept(value, null)
}

/**
 * Error half of [ObservableExecutor.Parameters.Builder.onSuccessError]: a null value with the error.
 */
class OnSuccessErrorError<T>(private val handler: BiConsumer<T, Throwable>) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler.accept(null, error)
}
