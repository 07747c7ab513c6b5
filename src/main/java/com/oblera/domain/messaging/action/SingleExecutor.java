/*
 * Runs RxJava Singles on the schedulers of a SchedulersTransformer and keeps every resulting
 * subscription in one CompositeDisposable, so clear can cancel them together. Callers pass either
 * a bare Single or a Parameters.Builder. Before subscribing, execute fills in any callback the
 * builder lacks: the executor's own onError and a no-op onSuccess. The static factories differ
 * only in which of the three collaborators they supply, with a fresh CompositeDisposable and a
 * noOp error consumer as the defaults.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Action;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/**
 * Subscribe and execute Singles only using Scheduler given by ExecutionContext
 */
@AutoValue
public abstract class SingleExecutor {

    @NonNull
    abstract CompositeDisposable compositeDisposable();

    @NonNull
    abstract SchedulersTransformer transformer();

    /**
     * Fallback error consumer, given to every Single whose builder has no onError of its own.
     */
    @NonNull
    abstract Consumer<? super Throwable> onError();

    public static SingleExecutor create(@NonNull CompositeDisposable subs,
                                        @NonNull SchedulersTransformer schedulers,
                                        @NonNull Consumer<? super Throwable> onError) {
        return new AutoValue_SingleExecutor(subs, schedulers, onError);
    }

    public static SingleExecutor create(@NonNull CompositeDisposable subs,
                                        @NonNull SchedulersTransformer schedulers) {
        // The default consumer only hands the throwable to ObjectsUtils.noOp.
        return create(subs, schedulers, throwable -> ObjectsUtils.noOp(throwable));
    }

    public static SingleExecutor create(@NonNull SchedulersTransformer schedulers,
                                        @NonNull Consumer<? super Throwable> onError) {
        return create(new CompositeDisposable(), schedulers, onError);
    }

    public static SingleExecutor create(@NonNull SchedulersTransformer schedulers) {
        return create(new CompositeDisposable(),
                schedulers,
                throwable -> ObjectsUtils.noOp(throwable));
    }

    /**
     * Generate single from SchedulersTransformer.createIo()
     * It generates with a no-op onError behaviour.
     * @return SingleExecutor
     */
    public static SingleExecutor createIO(){
        return create(new CompositeDisposable(),
                SchedulersTransformer.createIo(),
                throwable -> ObjectsUtils.noOp(throwable));
    }

    /**
     * Generate single from SchedulersTransformer.createIoMainThread()
     * @return SingleExecutor
     */
    public static SingleExecutor createIOMainThread(){
        return createIOMainThread(throwable -> ObjectsUtils.noOp(throwable));
    }

    /**
     * Generate single from ExecutionContext.createIoMainThread()
     * @param onError (Consumer < ? super Throwable >)
     * @return SingleExecutor
     */
    public static SingleExecutor createIOMainThread(@NonNull Consumer<? super Throwable> onError){
        return create(new CompositeDisposable(),
                SchedulersTransformer.createIoMainThread(),
                onError);
    }

    /**
     * Return SingleExecutor parameters builder.
     * @param single (Single<T>)
     * @param <T> (Single type)
     * @return Parameters.Builder
     */
    public static <T> Parameters.Builder<T> paramBuilder(Single<T> single){
        // Returns a builder with the Single already set; the caller adds callbacks and passes it
        // to execute(Parameters.Builder).
        return SingleExecutor.Parameters.<T>builder().single(single);
    }

    /**
     * Exposes the transformer's context so callers can see which schedulers this executor uses.
     */
    public ExecutionContext executionContext(){
        return transformer().executionContext();
    }

    public <T> Disposable execute(final Single<T> single){
        // A bare Single takes both defaults through the builder path: the executor's onError and a
        // no-op success consumer.
        return execute(
                SingleExecutor.Parameters.<T>builder()
                        .single(single));
    }

    /**
     * When not set in the builder, onError defaults to the executor's onError consumer
     * and onSuccess to a no-op consumer.
     * @param paramsBuilder (SingleExecutor.ParametersBuilder)
     * @param <T> (Defined by Single Type)
     * @return Disposable
     */
    public <T> Disposable execute(SingleExecutor.Parameters.Builder<T> paramsBuilder) {
        // Defaults must be injected before build(), because Parameters declares both consumers
        // @NonNull and its generated builder requires them to be set.
        Parameters<T> params =
                paramsBuilder.injectDefaultValues(onError(), success -> ObjectsUtils.noOp(success)).build();
        // Subscribing happens right away, so the Single's work starts on the subscribe scheduler
        // as soon as execute is called.
        Disposable subs = transformer().execute(params.single())
                .subscribe(params.onSuccess(), params.onError());
        // The subscription is tracked so clear() can dispose of it, and it is also returned so the
        // caller can cancel this one on its own.
        compositeDisposable().add(subs);
        return subs;
    }

    public void clear(){
        // CompositeDisposable.clear disposes every tracked subscription but leaves the container
        // usable, so later execute calls still work and are tracked again.
        compositeDisposable().clear();
    }

    @AutoValue
    public abstract static class Parameters<T> {

        /**
         * The single to execute
         *
         * @return Single
         */
        @NonNull
        abstract Single<T> single();

        @NonNull
        abstract Consumer<T> onSuccess();

        @NonNull
        abstract Consumer<? super Throwable> onError();

        public static <T> Builder<T> builder() {
            return new AutoValue_SingleExecutor_Parameters.Builder<T>();
        }

        @AutoValue.Builder
        public abstract static class Builder<T> {

            abstract Builder<T> single(Single<T> single);

            /**
             * If not set, a no-op consumer is used.
             *
             * @param action (Consumer)
             * @return SingleExecutorParamsBuilder
             */
            public abstract Builder<T> onSuccess(Consumer<T> action);

            public Builder<T> onSuccess(@NonNull Action action) {
                // Adapts a no-argument Action into a Consumer that ignores the success value.
                return onSuccess(success -> action.run());
            }

            @Nullable
            abstract Consumer<T> onSuccess();

            /**
             * If not set, the onError consumer of the SingleExecutor is used.
             *
             * @param action (Consumer)
             * @return SingleExecutorParamsBuilder
             */
            public abstract Builder<T> onError(Consumer<? super Throwable> action);

            public Builder<T> onError(Action action) {
                return onError(throwable -> action.run());
            }

            @Nullable
            abstract Consumer<? super Throwable> onError();

            /**
             * One BiConsumer serves both outcomes: on success it receives (value, null), and on
             * error (null, throwable). Because this sets both callbacks, it replaces any onSuccess
             * or onError set on this builder earlier.
             */
            public Builder<T> onSuccessError(BiConsumer<T, Throwable> action) {
                return onSuccess(success -> action.accept(success, null))
                        .onError(throwable -> action.accept(null, throwable));
            }

            /**
             * A missing callback is detected through the IllegalStateException its getter throws;
             * only then is the injected consumer set, so callbacks the caller set are kept.
             */
            Builder<T> injectDefaultValues(@NonNull Consumer<? super Throwable> injectedOnError,
                                           @NonNull Consumer<T> injectedOnSuccess) {
                try {
                    onError();
                } catch (IllegalStateException ex) {
                    onError(injectedOnError);
                }

                try {
                    onSuccess();
                } catch (IllegalStateException ex) {
                    onSuccess(injectedOnSuccess);
                }

                return this;
            }

            public abstract Parameters<T> build();
        }
    }
}
