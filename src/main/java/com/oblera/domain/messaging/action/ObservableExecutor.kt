/*
 * Runs observables through a schedulers transformer and keeps each resulting Disposable in one
 * CompositeDisposable, so clear() cancels everything started so far. Callers describe a run with
 * Parameters.Builder. When the builder has no error handler, the executor supplies its own, then
 * passes the built Parameters to the transformer. The companion factories pick the transformer,
 * the composite and the fallback error handler.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.utils.execute
import com.oblera.domain.messaging.utils.isNull

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

class ObservableExecutor
constructor(
    private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
    private val transformer: SchedulersTransformer = SchedulersTransformer.createIoMainThread(),
    private val onError: Consumer<in Throwable> = ObservableExecutorDefaultOnError
) {

    // Immutable result of Builder.build. Every callback has a non-null default, so the transformer
    // can always call all three.
    data class Parameters<T>(
        val observable: Observable<T>,
        val onError: Consumer<in Throwable> = ParametersDefaultOnError,
        val onSuccess: Consumer<T> = Consumer { },
        val onComplete: Action = ParametersDefaultOnComplete
    ) {
        // onError is nullable here, unlike in Parameters. This lets build tell an unset handler
        // from a chosen one, and it is why the executor's handler is injected only at build time.
        class Builder<T>(
            var observable: Observable<T>,
            var onError: Consumer<in Throwable>? = null,
            var onSuccess: Consumer<T> = Consumer { },
            var onComplete: Action = BuilderDefaultOnComplete
        ) {

            fun onError(onError: Consumer<in Throwable>): ObservableExecutor.Parameters.Builder<T> {
                this.onError = onError
                return this
            }

            fun onSuccess(onSuccess: Consumer<T>): ObservableExecutor.Parameters.Builder<T> {
                this.onSuccess = onSuccess
                return this
            }

            fun observable(observable: Observable<T>): ObservableExecutor.Parameters.Builder<T> {
                this.observable = observable
                return this
            }

            fun onComplete(onComplete: Action): ObservableExecutor.Parameters.Builder<T> {
                this.onComplete = onComplete
                return this
            }

            // Example: a builder whose onError was never set ends up using executorOnError. One
            // set through onError(...) keeps its own handler. The !! below cannot fail, because a
            // null was replaced just before. The builder itself is changed, so later builds keep
            // the filled-in handler.
            fun build(executorOnError: Consumer<in Throwable>): Parameters<T> {
                if (onError.isNull()) {
                    onError = executorOnError
                }
                return Parameters(
                    observable,
                    onError!!,
                    onSuccess,
                    onComplete
                )
            }

            // Wraps the same BiConsumer in two adapters and sets both onSuccess and onError from
            // it. A later onError or onSuccess call replaces only that one adapter.
            fun onSuccessError(handler: BiConsumer<T, Throwable>) =
                onSuccess(OnSuccessErrorSuccess(handler)).onError(OnSuccessErrorError(handler))
        }

        companion object {
            fun <T> builder(observable: Observable<T>): ObservableExecutor.Parameters.Builder<T> {
                return ObservableExecutor.Parameters.Builder(observable)
            }
        }
    }

    fun executionContext(): ExecutionContext = transformer.executionContext()

    fun <T> execute(observable: Observable<T>): Disposable =
        execute(
            Parameters.Builder(observable)
        )

    // The Disposable is added to the composite so clear() can cancel it with the rest. It is also
    // returned so the caller can cancel this one run alone.
    fun <T> execute(parametersBuilder: Parameters.Builder<T>): Disposable {
        val command: Disposable =
            transformer.execute(
                parametersBuilder.build(onError)
            )
        compositeDisposable.add(command)
        return command
    }

    // CompositeDisposable.clear disposes every tracked run but leaves the container usable, so
    // execute keeps working after clear.
    fun clear() {
        compositeDisposable.clear()
    }

    companion object {
        @JvmOverloads
        fun create(
            disposable: CompositeDisposable,
            transformer: SchedulersTransformer,
            onError: Consumer<in Throwable> = CreateDefaultOnError
        ): ObservableExecutor =
            ObservableExecutor(
                disposable,
                transformer,
                onError
            )

        fun create(
            transformer: SchedulersTransformer,
            onError: Consumer<in Throwable>
        ): ObservableExecutor =
            create(
                CompositeDisposable(),
                transformer,
                onError
            )

        fun create(transformer: SchedulersTransformer)
                : ObservableExecutor =
            create(
                CompositeDisposable(),
                transformer,
                CreateTransformerDefaultOnError
            )

        /**
         * Each factory call builds a new composite, so clearing one executor never cancels runs
         * started by another.
         */
        fun createIO(): ObservableExecutor =
            create(
                CompositeDisposable(),
                SchedulersTransformer.createIo(),
                CreateIoDefaultOnError
            )

        fun createIOMainThread(): ObservableExecutor =
            create(
                CompositeDisposable(),
                SchedulersTransformer.createIoMainThread(),
                CreateIoMainThreadDefaultOnError
            )

        fun <T> paramBuilder(observable: Observable<T>): Parameters.Builder<T> =
            Parameters.builder(observable)
    }
}
