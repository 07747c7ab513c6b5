/*
 * Immutable state that the presenter renders. Each static factory sets a single combination of
 * fields, and render picks the view call by checking loading, then error, then categories. A
 * successful and a failed save differ only in preferenceUpdated, since both leave every other
 * field false or null.
 */
package com.oblera.android.rocket.features.userpreferences;

import com.oblera.android.rocket.categories.Category;

import java.util.List;

class UserPreferencesViewState {

    private final boolean loading;
    private final boolean preferenceUpdated;
    private final Throwable error;
    private final List<Category> categories;
    private final List<String> selectedCategories;

    private UserPreferencesViewState(boolean loading, boolean preferenceUpdated, Throwable error,
                                     List<Category> categories, List<String> selectedCategories) {
        this.loading = loading;
        this.error = error;
        this.categories = categories;
        this.selectedCategories = selectedCategories;
        this.preferenceUpdated = preferenceUpdated;
    }

    /**
     * Only loading is set, so render stops at the first check.
     */
    static UserPreferencesViewState loading() {
        return new UserPreferencesViewState(true, false, null, null, null);
    }

    /**
     * The categories list must be non-null, because render tells this state apart from the save
     * results only by non-null categories.
     */
    static UserPreferencesViewState populateCategories(List<Category> categories,
                                                       List<String> selectedCategories) {
        return new UserPreferencesViewState(false, false, null, categories, selectedCategories);
    }

    static UserPreferencesViewState preferencesUpdated() {
        return new UserPreferencesViewState(false, true, null, null, null);
    }

    static UserPreferencesViewState preferencesUpdateFailed() {
        // Everything false or null, so render passes false to userPreferencesCategoriesUpdated.
        return new UserPreferencesViewState(false, false, null, null, null);
    }

    static UserPreferencesViewState error(Throwable throwable) {
        // Keeps the throwable so render can pass it to showError.
        return new UserPreferencesViewState(false, false, throwable, null, null);
    }

    boolean isLoading() {
        return loading;
    }

    Throwable getError() {
        return error;
    }

    List<Category> getCategories() {
        return categories;
    }

    boolean isPreferenceUpdated() {
        return preferenceUpdated;
    }


    List<String> getSelectedCategories() {
        return selectedCategories;
    }
}
