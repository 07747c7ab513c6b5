/*
 * Loads the categories and saves the user's choices, and turns each result into one call on the
 * attached view. Both streams run on the io scheduler and deliver on the Android main thread.
 * Their disposables are collected in one CompositeDisposable, which stop() clears. render
 * dereferences the view on every state, so setView must be given a non-null view before start or
 * updateMyPreferenceCategories emits.
 */
package com.oblera.android.rocket.features.userpreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class UserPreferenceCategoryPresenter {

    private final GetUserPreferencesCategoriesUseCase getUserPreferencesCategoriesUseCase;
    private final UpdateUserPreferencesCategoriesUseCase updateUserPreferencesCategoriesUseCase;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private UserPreferenceCategoryContract.View view;

    @Inject
    UserPreferenceCategoryPresenter(GetUserPreferencesCategoriesUseCase getUserPreferencesCategoriesUseCase,
                                    UpdateUserPreferencesCategoriesUseCase updateUserPreferencesCategoriesUseCase) {
        this.getUserPreferencesCategoriesUseCase = getUserPreferencesCategoriesUseCase;
        this.updateUserPreferencesCategoriesUseCase = updateUserPreferencesCategoriesUseCase;
    }

    public void updateMyPreferenceCategories(List<String> selectedCategories) {
        // selectedCategories must not be null, because toString is called on it here.
        Timber.d("Selected categories %s", selectedCategories.toString());

        // Any error from the save becomes preferencesUpdateFailed rather than error(e), so the
        // fragment shows a toast and stays open instead of closing.
        Disposable disposable = updateUserPreferencesCategoriesUseCase.execute(selectedCategories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> render(UserPreferencesViewState.preferencesUpdated()),
                        e -> render(UserPreferencesViewState.preferencesUpdateFailed()));
        compositeDisposable.add(disposable);
    }

    public void start() {
        // startWith emits the loading state first, so the view shows its spinner before the
        // fetched categories or an error arrive.
        Disposable disposable = getUserPreferencesCategoriesUseCase.execute()
                .toObservable()
                .map(userPreferenceCategories -> UserPreferencesViewState.populateCategories(
                        userPreferenceCategories.getCategories(),
                        userPreferenceCategories.getSelectedCategories()))
                .startWith(UserPreferencesViewState.loading())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewState -> render(viewState),
                        e -> render(UserPreferencesViewState.error(e)));
        compositeDisposable.add(disposable);
    }

    /**
     * The checks run in priority order, and the last branch catches both save outcomes. For
     * example, preferencesUpdated() has loading false, error null and categories null, so it
     * reaches userPreferencesCategoriesUpdated(true); preferencesUpdateFailed() reaches the same
     * call with false.
     */
    private void render(UserPreferencesViewState state) {
        if (state.isLoading()) {
            view.showLoading();
        } else if (state.getError() != null) {
            view.showError(state.getError());
        } else if (state.getCategories() != null) {
            view.showCategories(state.getCategories(), state.getSelectedCategories());
        } else {
            view.userPreferencesCategoriesUpdated(state.isPreferenceUpdated());
        }
    }

    public void stop() {
        // clear disposes all current subscriptions but leaves the container usable, so start can
        // subscribe again after the next onStart.
        compositeDisposable.clear();
    }

    public void setView(UserPreferenceCategoryContract.View view) {
        this.view = view;
    }
}
