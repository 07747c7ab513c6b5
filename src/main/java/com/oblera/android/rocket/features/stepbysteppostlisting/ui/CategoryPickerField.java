/*
 * Renders a category picker cell for the listing form and tracks which category is selected.
 * Clicking the cell opens the categories dialog and subscribes to its selection subject, which
 * routes each pick into setSelectedCategory. Outside code can also push a category by id through
 * setValue or updateSelectedCategory; both resolve the id offline through the injected
 * CategoriesAgent. The hasAutoSuggestedCategory flag records whether the current selection came
 * from a suggestion. The flag is reported with the next dialog pick, and a suggestion never
 * replaces an existing selection. clear() disposes the dialog subscription.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.northstarui.components.cell.OptionsCellView;
import com.oblera.android.rocket.utils.CategoryHelper;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class CategoryPickerField extends Field {

  private View viewCategoryPicker;
  private TextView autoSuggestTextView;
  @Inject CategoriesAgent categoriesAgent;
  private Category selectedCategory;
  private Disposable disposable;
  private Fragment fragment;
  private StepByStepPostListingEventTracker tracker;
  /**
   * True only while the current selection came from a suggestion; it is reset after each dialog
   * pick.
   */
  private boolean hasAutoSuggestedCategory = false;
  private OptionsCellView optionsCellView;
  /**
   * setShowLimitReachedError also applies this directly to the already built view.
   */
  private boolean showLimitReachedError;

  public CategoryPickerField(
      Context context,
      FieldDefinition fieldDefinition,
      Fragment fragment,
      StepByStepPostListingEventTracker tracker) {
    super(context, fieldDefinition);
    ((RocketApplication) context.getApplicationContext()).getComponent().inject(this);
    this.fragment = fragment;
    this.tracker = tracker;
    build();
  }

  @Override
  public String getValue() {
    // Returns the selected category's id, or null when there is no selection or the selection has
    // no id.
    return !isEmpty() ? selectedCategory.getId() : null;
  }

  private void build() {
    viewCategoryPicker = View.inflate(context, R.layout.view_category_picker, null);

    optionsCellView = viewCategoryPicker.findViewById(R.id.option_cell_category);
    autoSuggestTextView = viewCategoryPicker.findViewById(R.id.text_auto_suggested);

    TextView limitReachedErrorView = viewCategoryPicker.findViewById(R.id.limit_reached_error);

    if (showLimitReachedError) {
      autoSuggestTextView.setVisibility(View.GONE);
      limitReachedErrorView.setVisibility(View.VISIBLE);
    }

    optionsCellView.setTitle(fieldDefinition.getTitle());
    optionsCellView.setSubtitle(fieldDefinition.getHint());
    optionsCellView.setEnabled(fieldDefinition.isEditable());

    // Each click opens a new dialog and overwrites disposable, so clear() only disposes the latest
    // subscription. Selection errors are only logged.
    optionsCellView.setOnClickListener(
        view ->
            disposable =
                CategoryHelper.showCategoriesDialog(
                        fragment, false, null, null, categoriesAgent)
                    .getCategorySelectedSubject()
                    .subscribe(
                        this::setSelectedCategory, e -> Timber.e(e, "Category selection failed")));
  }

  @Override
  public View getView() {
    return viewCategoryPicker;
  }

  @Override
  public boolean isEmpty() {
    // A category object without an id counts as empty, so getValue and isValid treat it as no
    // selection.
    return selectedCategory == null || selectedCategory.getId() == null;
  }

  private void setSelectedCategory(final Category selectedCategory) {
    this.selectedCategory = selectedCategory;
    // The subtitle and error are only updated when the selection has both an id and a name;
    // otherwise the previous subtitle stays.
    if (!isEmpty() && this.selectedCategory.getName() != null) {
      optionsCellView.setError(null);
      optionsCellView.setSubtitle(this.selectedCategory.getName());
      showAutoSuggestedText(false);
    }

    // The event is sent even for an empty selection. It reports whether the value being replaced
    // was a suggestion; the flag is cleared afterwards because this pick is the user's own.
    if (tracker != null) {
      tracker.categoryChosen(this.selectedCategory, hasAutoSuggestedCategory);
    }
    hasAutoSuggestedCategory = false;
  }

  @Override
  public void setValue(Object value) {
    if (value != null) {
      // Restored values are treated as user-chosen, so later suggestions cannot replace them and
      // the suggestion label is hidden.
      updateSelectedCategory(value.toString(), false /* has been selected by the user */);
      showAutoSuggestedText(false);
    }
  }

  public void updateSelectedCategory(
      String categoryId, boolean hasAutoSuggestedCategoryAtCalledTime) {
    optionsCellView.setError(null);
    // Example: updateSelectedCategory("42", true) with nothing selected resolves the category,
    // sets the flag, shows its name and tracks the suggestion. A following ("7", true) call
    // returns here and only clears the error.
    if (hasAutoSuggestedCategoryAtCalledTime && selectedCategory != null) {
      return;
    } else {
      // If the lookup yields null or a category without an id, the field becomes empty and the
      // flag, subtitle and tracking are left untouched.
      selectedCategory = getCategory(categoryId);

      if (!isEmpty() && selectedCategory.getName() != null) {
        this.hasAutoSuggestedCategory = hasAutoSuggestedCategoryAtCalledTime;
        optionsCellView.setSubtitle(selectedCategory.getName());
        if (tracker != null) {
          tracker.categorySuggestionDisplayed(selectedCategory);
        }
      }
    }
  }

  public void showAutoSuggestedText(boolean show) {
    // The suggestion label is never shown over the user's own pick, but hiding it is always
    // allowed.
    if (alreadyHasCategorySelectedByUser() && show) return;
    autoSuggestTextView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  private boolean alreadyHasCategorySelectedByUser() {
    return selectedCategory != null && !hasAutoSuggestedCategory;
  }

  private Category getCategory(String categoryId) {
    return categoriesAgent.getCategoryByIdOffline(categoryId);
  }

  @Override
  public void clear() {
    // Only the most recent dialog subscription is disposed.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  @Override
  public void showError() {
    if (fieldDefinition != null && fieldDefinition.getValidation() != null) {
      optionsCellView.setError(fieldDefinition.getValidation().getErrorMessage());
    }
  }

  @Override
  public void hideError() {
    if (optionsCellView != null) {
      // NO_ERROR is null, so this clears any shown error.
      optionsCellView.setError(Field.NO_ERROR);
    }
  }

  @Override
  public boolean isValid() {
    return !isEmpty();
  }

  /**
   * Turning the limit error on hides the suggestion label, but turning it off does not bring the
   * label back.
   */
  public void setShowLimitReachedError(boolean showLimitReachedError) {
    this.showLimitReachedError = showLimitReachedError;
    TextView limitReachedErrorView = viewCategoryPicker.findViewById(R.id.limit_reached_error);
    if (showLimitReachedError) {
      autoSuggestTextView.setVisibility(View.GONE);
    }
    limitReachedErrorView.setVisibility(showLimitReachedError ? View.VISIBLE : View.GONE);
  }
}
