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

/**
 * Contract for presenters that run RxJava work. Subscriptions are tracked in compositeDisposable
 * so terminate can cancel them. Errors flow through notifyError to consumeError or to the UI.
 */
public interface BasePresenter<T extends BasePresenter.Ui> extends Presenter {
    @NonNull
    CompositeDisposable compositeDisposable();

    @NonNull
    ObservableExecutor observableExecutor();

    @NonNull
    SingleExecutor singleExecutor();

    /**
     * Error handler used when no onError is given. By default it logs the error and maps it with
     * errorFactory. It shows the result on the UI unless consumeError returns true.
     */
    @NonNull
    Consumer<Throwable> notifyError();

    @Override
    void update();

    @Override
    void pause();

    @Override
    void terminate();

    @NonNull
    T ui();

    @NonNull
    ErrorFactory errorFactory();

    /**
     * Return true to handle an error yourself and suppress the generic UI error.
     */
    boolean consumeError(UiError uiError);

    <O> Disposable executeUseCase(SingleExecutor.Parameters.Builder<O> parametersBuilder);

    <O> Disposable executeUseCase(ObservableExecutor.Parameters.Builder<O> parametersBuilder);

    <O> Disposable executeUseCase(Single<O> observable);

    <O> Disposable executeUseCase(@NonNull final Maybe<O> observable, @NonNull Consumer<O>
            valueProcessor);

    <O> Disposable executeUseCase(@NonNull final Observable<O> observable);

    <O> Disposable executeUseCase(@NonNull final Observable<O> observable, @NonNull Consumer<O>
            valueProcessor);

    <O> Disposable executeUseCase(@NonNull final Observable<O> observable, @NonNull Consumer<O>
            onValueProcessor, @NonNull Consumer<Throwable> onError);

    <O> Disposable executeUseCase(@NonNull final Observable<O> observable, @NonNull Consumer<O>
            valueProcessor, @NonNull Consumer<Throwable> onError, @NonNull Action onComplete);

    <O> Disposable executeUseCase(@NonNull final Flowable<O> observable, @NonNull Consumer<O>
            onValueProcessor);

    <O> Disposable executeUseCase(@NonNull final Flowable<O> observable, @NonNull Consumer<O>
            onValueProcessor, @NonNull Consumer<Throwable> onError);

    /**
     * A null disposable is ignored.
     */
    void addToCompositeDisposable(@Nullable final Disposable disposable);

    /**
     * Clears the composite and both executors. Running subscriptions are disposed, but new ones
     * can still be added afterwards.
     */
    void clearPendingSubscriptions();

    @NonNull
    ExecutionContext executionContext();

    /**
     * The view receives unconsumed errors through showGenericError.
     */
    interface Ui extends ErrorUI {
    }
}
