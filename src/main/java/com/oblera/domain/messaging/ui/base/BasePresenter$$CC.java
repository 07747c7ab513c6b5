/*
 * Holds the behavior behind BasePresenter's default methods as static functions that take the
 * presenter as _this. Streams are subscribed with the presenter's ExecutionContext schedulers, and
 * each Disposable is added to the presenter's CompositeDisposable so that terminate, through
 * clearPendingSubscriptions, can cancel them together. Errors without a caller-supplied handler go
 * through notifyError, which turns a Throwable into a UiError and shows it on the Ui unless
 * consumeError claims it.
 */
package com.oblera.domain.messaging.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.ui.base.error.DefaultErrorFactory;
import com.oblera.domain.messaging.ui.base.error.ErrorFactory;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public abstract class BasePresenter$$CC {
    @NonNull
     public static ErrorFactory errorFactory(BasePresenter _this) {
        // A DefaultErrorFactory is built on each call; a presenter can override errorFactory to
        // map throwables differently.
        return DefaultErrorFactory.create();
    }

    @NonNull
     public static Consumer<Throwable> notifyError(final BasePresenter _this) {
        // The consumer logs the throwable and converts it with errorFactory. If consumeError
        // returns true, the generic display is skipped; if it returns false (the default), the
        // error goes to ui().showGenericError.
        return throwable -> {
            Timber.e(throwable, "showErrorInternal: ");
            final UiError uiError = _this.errorFactory().create(throwable);
            boolean isConsumed = _this.consumeError(uiError);
            if (! isConsumed) {
                _this.ui().showGenericError(uiError);
            }
        };
    }

    @NonNull
     public static SingleExecutor singleExecutor(BasePresenter _this) {
        // The executor gets the presenter's CompositeDisposable, schedulers from executionContext
        // and notifyError as its error handler.
        return SingleExecutor.create(_this.compositeDisposable(),
                SchedulersTransformer.create(_this.executionContext()), _this.notifyError());
    }

    @NonNull
     public static ObservableExecutor observableExecutor(BasePresenter _this) {
        return ObservableExecutor.Companion.create(_this.compositeDisposable(),
                SchedulersTransformer.create(_this.executionContext()), _this.notifyError());
    }

     /**
      * update and pause do nothing by default; only terminate has default work.
      */
     public static void update(BasePresenter _this) {
    }

     public static void pause(BasePresenter _this) {
    }

     public static void terminate(BasePresenter _this) {
        // Clearing every subscription here stops results from being delivered after the screen is
        // destroyed.
        _this.clearPendingSubscriptions();
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, @NonNull Observable observable,
            Consumer valueProcessor) {
        // Values are observed on the observe scheduler and the source is subscribed on the
        // subscribe scheduler, both from executionContext; failures go to notifyError.
        final Disposable disposable = observable.observeOn(_this.executionContext().getObserveScheduler())
                .subscribeOn(_this.executionContext().getSubscribeScheduler())
                .subscribe(valueProcessor, _this.notifyError());
        // Tracking the disposable is what lets clearPendingSubscriptions cancel this stream.
        _this.addToCompositeDisposable(disposable);
        return disposable;
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, @NonNull Maybe observable,
            Consumer valueProcessor) {
        final Disposable disposable = observable.observeOn(_this.executionContext().getObserveScheduler())
                .subscribeOn(_this.executionContext().getSubscribeScheduler())
                .subscribe(valueProcessor, _this.notifyError());
        _this.addToCompositeDisposable(disposable);
        return disposable;
    }

     public static Disposable executeUseCase(BasePresenter _this, SingleExecutor.Parameters.Builder parametersBuilder) {
        return _this.singleExecutor().execute(parametersBuilder);
    }

     public static Disposable executeUseCase(BasePresenter _this, Single observable) {
        return _this.singleExecutor().execute(observable);
    }

     public static Disposable executeUseCase(BasePresenter _this, ObservableExecutor.Parameters.Builder
            parametersBuilder) {
        return _this.observableExecutor().execute(parametersBuilder);
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, Observable observable) {
        return _this.observableExecutor().execute(observable);
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, @NonNull Observable observable,
            @NonNull Consumer onValueProcessor, Consumer onError) {
        // The caller's onError replaces notifyError, so errors here bypass errorFactory,
        // consumeError and the Ui unless that consumer forwards them.
        final Disposable disposable = observable.observeOn(_this.executionContext().getObserveScheduler())
                .subscribeOn(_this.executionContext().getSubscribeScheduler())
                .subscribe(onValueProcessor, onError);
        _this.addToCompositeDisposable(disposable);
        return disposable;
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, @NonNull Observable observable,
            @NonNull Consumer valueProcessor, @NonNull Consumer onError, Action onComplete) {
        final Disposable disposable = observable.observeOn(_this.executionContext().getObserveScheduler())
                .subscribeOn(_this.executionContext().getSubscribeScheduler())
                .subscribe(valueProcessor, onError, onComplete);
        _this.addToCompositeDisposable(disposable);
        return disposable;
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, @NonNull Flowable observable,
            Consumer valueProcessor) {
        // Reuses the Flowable overload that takes an error consumer, passing notifyError as that
        // consumer.
        return _this.executeUseCase(observable, valueProcessor, _this.notifyError());
    }

     public static Disposable executeUseCase(@NonNull BasePresenter _this, @NonNull Flowable observable,
            @NonNull Consumer onValueProcessor, Consumer onError) {
        final Disposable disposable = observable.observeOn(_this.executionContext().getObserveScheduler())
                .subscribeOn(_this.executionContext().getSubscribeScheduler())
                .subscribe(onValueProcessor, onError);
        _this.addToCompositeDisposable(disposable);
        return disposable;
    }

     public static void addToCompositeDisposable(@Nullable BasePresenter _this, final Disposable disposable) {
        // A null disposable is skipped rather than added to the container.
        if (ObjectsUtils.isNonNull(disposable)) {
            _this.compositeDisposable().add(disposable);
        }
    }

     public static void clearPendingSubscriptions(BasePresenter _this) {
        // clear disposes every tracked subscription but leaves the container usable, so the
        // presenter can subscribe again afterwards.
        _this.compositeDisposable().clear();
        _this.singleExecutor().clear();
        _this.observableExecutor().clear();
    }

     public static boolean consumeError(BasePresenter _this, UiError uiError) {
        // Returning false means errors passed to notifyError always reach the generic display
        // unless a presenter overrides this.
        return false;
    }
}
