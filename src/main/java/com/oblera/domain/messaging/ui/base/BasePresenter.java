/*
 * Contract for presenters that drive a Ui able to show errors. Implementers supply the
 * CompositeDisposable, the Ui and the ExecutionContext, and every default method forwards to
 * BasePresenter$$CC, which builds executors and error handling from those three. The
 * executeUseCase overloads run RxJava Single, Maybe, Observable and Flowable sources on the
 * context's schedulers and track each subscription, so the default terminate can cancel them all.
 */
package com.oblera.domain.messaging.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.base.error.ErrorFactory;
import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.UiError;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public interface BasePresenter<T extends BasePresenter.Ui> extends Presenter {
    /**
     * Return the same instance on every call: executeUseCase and the executors add to it and
     * clearPendingSubscriptions clears it, so a new container per call would leave subscriptions
     * untracked.
     */
    @NonNull
    CompositeDisposable compositeDisposable();

    @NonNull
    default ObservableExecutor observableExecutor() {
        return BasePresenter$$CC.observableExecutor(this);
    }

    @NonNull
    default SingleExecutor singleExecutor() {
        return BasePresenter$$CC.singleExecutor(this);
    }

    @NonNull
    default Consumer<Throwable> notifyError() {
        return BasePresenter$$CC.notifyError(this);
    }

    @Override
    default void update() {
        BasePresenter$$CC.update(this);
    }

    @Override
    default void pause() {
        BasePresenter$$CC.pause(this);
    }

    @Override
    default void terminate() {
        BasePresenter$$CC.terminate(this);
    }

    /**
     * Receives showGenericError from notifyError whenever consumeError returns false.
     */
    @NonNull
    T ui();

    @NonNull
    default ErrorFactory errorFactory() {
        return BasePresenter$$CC.errorFactory(this);
    }

    /**
     * Return true to handle an error yourself and keep it off the Ui's generic display.
     */
    default boolean consumeError(UiError uiError) {
        return BasePresenter$$CC.consumeError(this, uiError);
    }

    /**
     * Overloads that take a parameter builder, or a Single or Observable with no consumer, hand
     * off to the executors; the overloads that take consumers subscribe directly.
     */
    default <O> Disposable executeUseCase(SingleExecutor.Parameters.Builder<O> parametersBuilder) {
        return BasePresenter$$CC.executeUseCase(this, parametersBuilder);
    }

    default <O> Disposable executeUseCase(ObservableExecutor.Parameters.Builder<O> parametersBuilder) {
        return BasePresenter$$CC.executeUseCase(this, parametersBuilder);
    }

    default <O> Disposable executeUseCase(Single<O> observable) {
        return BasePresenter$$CC.executeUseCase(this, observable);
    }

    /**
     * There is no error-consumer parameter here; failures from the Maybe go to notifyError.
     */
    default <O> Disposable executeUseCase(@NonNull final Maybe<O> observable, @NonNull Consumer<O>
            valueProcessor) {
        return BasePresenter$$CC.executeUseCase(this, observable, valueProcessor);
    }

    default <O> Disposable executeUseCase(@NonNull final Observable<O> observable) {
        return BasePresenter$$CC.executeUseCase(this, observable);
    }

    default <O> Disposable executeUseCase(@NonNull final Observable<O> observable, @NonNull Consumer<O>
            valueProcessor) {
        return BasePresenter$$CC.executeUseCase(this, observable, valueProcessor);
    }

    /**
     * Passing onError bypasses notifyError, errorFactory and consumeError for this stream.
     */
    default <O> Disposable executeUseCase(@NonNull final Observable<O> observable, @NonNull Consumer<O>
            onValueProcessor, @NonNull Consumer<Throwable> onError) {
        return BasePresenter$$CC.executeUseCase(this, observable, onValueProcessor, onError);
    }

    default <O> Disposable executeUseCase(@NonNull final Observable<O> observable, @NonNull Consumer<O>
            valueProcessor, @NonNull Consumer<Throwable> onError, @NonNull Action onComplete) {
        return BasePresenter$$CC.executeUseCase(this, observable, valueProcessor, onError, onComplete);
    }

    default <O> Disposable executeUseCase(@NonNull final Flowable<O> observable, @NonNull Consumer<O>
            onValueProcessor) {
        return BasePresenter$$CC.executeUseCase(this, observable, onValueProcessor);
    }

    default <O> Disposable executeUseCase(@NonNull final Flowable<O> observable, @NonNull Consumer<O>
            onValueProcessor, @NonNull Consumer<Throwable> onError) {
        return BasePresenter$$CC.executeUseCase(this, observable, onValueProcessor, onError);
    }

    /**
     * Null is accepted and ignored, so a result that may be null can be passed in directly.
     */
    default void addToCompositeDisposable(@Nullable final Disposable disposable) {
        BasePresenter$$CC.addToCompositeDisposable(this, disposable);
    }

    /**
     * The default terminate calls this; an override of terminate that does not call it leaves
     * subscriptions running.
     */
    default void clearPendingSubscriptions() {
        BasePresenter$$CC.clearPendingSubscriptions(this);
    }

    /**
     * Supplies the observe and subscribe schedulers used by every executeUseCase path and by both
     * executors.
     */
    @NonNull
    ExecutionContext executionContext();

    /**
     * Any screen a presenter drives must implement ErrorUI so generic errors have somewhere to be
     * shown.
     */
    interface Ui extends ErrorUI {
    }
}
