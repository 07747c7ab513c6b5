/*
 * Shows categories as an expandable list of parents and children, and reports the user's pick,
 * acting differently for buyers (mIsBuyer) and for other users. onCreateView binds the views,
 * injects dependencies, loads the stored category through the presenter, reads the category map
 * from the arguments, chooses a group to expand and builds the adapter. This order matters because
 * the expansion index and the adapter's initial selection both read currentCategory. A buyer's
 * pick is saved through the presenter, other users get it on categorySelectedSubject, and in both
 * cases the target fragment receives RESULT_OK before the dialog closes.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.chat.adapter.CategoriesExpandableListAdapter;
import com.oblera.android.rocket.chat.ui.BaseDialogFragmentWithExpandableListView;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class CategoryFilterFragment extends BaseDialogFragmentWithExpandableListView
    implements CategoryFilterPresenter.View {

  private CategoriesExpandableListAdapter categoriesAdapter;
  private Map<Category, List<Category>> categoryListMap;
  private Unbinder unbinder;
  private int parentToExpand = -1;
  /**
   * Sends the chosen category to subscribers of getCategorySelectedSubject; it is set to null in
   * onDestroyView.
   */
  PublishSubject<Category> categorySelectedSubject = PublishSubject.create();

  @Inject AnalyticUtils analyticUtils;
  @Inject CategoryFilterPresenter presenter;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_expandable_list, container, false);
    unbinder = ButterKnife.bind(this, view);

    // Must run before initPresenter, which relies on the injected presenter.
    initDagger();

    setupSelectionButton(view);

    // For buyers this sets currentCategory synchronously through showCategory, before
    // initCategoryUi and initList read it.
    initPresenter();
    initCategoryHash();
    initCategoryUi();
    initList();

    updateSelectionButton(false, false);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The group is expanded only once the view exists; the bounds check skips -1 and any index
    // past the last group.
    if (parentToExpand >= 0 && parentToExpand < categoryListMap.keySet().size()) {
      expandableListView.expandGroup(parentToExpand);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    categoriesAdapter = null;
    expandableListView.setAdapter((CategoriesExpandableListAdapter) null);
    categorySelectedSubject = null;
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Points the presenter at its NULL_VIEW so that it stops holding this fragment.
    presenter.resetView();
  }

  @Override
  public void onDestroy() {
    // Clears the target so the destroyed dialog keeps no reference to the calling fragment.
    setTargetFragment(null, 0);
    super.onDestroy();
  }

  @Override
  public void showCategory(Category category) {
    currentCategory = category;
  }

  @Override
  public void onSelectionButtonClick() {
    // Emits whatever category is current, which is null if none was loaded or clicked.
    categorySelectedSubject.onNext(currentCategory);
    dismiss();
  }

  public Observable<Category> getCategorySelectedSubject() {
    return categorySelectedSubject;
  }

  private Map<Category, List<Category>> getCategoryListMap() {
    // The arguments must hold a Parceler-wrapped map under categories_values.
    return Parcels.unwrap(getArguments().getParcelable("categories_values"));
  }

  private void initDagger() {
    ((RocketApplication) getActivity().getApplication()).getComponent().inject(this);
  }

  private void initPresenter() {
    presenter.setView(this);
    if (mIsBuyer) {
      presenter.loadCategory();
    }
  }

  private void initCategoryHash() {
    categoryListMap = getCategoryListMap();
  }

  private void initCategoryUi() {
    // For buyers the list starts with an extra all-categories group, so real indices move up by
    // one: if the parent's index is 2, a buyer expands group 3 and anyone else group 2; with no
    // current category, buyers open group 0 and others open none.
    if (currentCategory == null) {
      parentToExpand = mIsBuyer ? 0 : -1;
    } else if (currentCategory.getId() == null) {
      parentToExpand = -1;
    } else if (currentCategory.getId().equals("ALL_CATEGORIES")) {
      parentToExpand = 0;
    } else if (currentCategory.getParentCategory() != null) {
      parentToExpand = currentCategory.getParentCategory().getIndex() + (mIsBuyer ? 1 : 0);
    } else {
      parentToExpand = currentCategory.getIndex() + (mIsBuyer ? 1 : 0);
    }
  }

  private void initList() {
    String initialSelected = currentCategory == null ? null : currentCategory.getId();
    categoriesAdapter =
        new CategoriesExpandableListAdapter(getContext(), categoryListMap, initialSelected);

    expandableListView.setOnGroupClickListener(
        (expandableListView, view, groupPosition, id) -> handleGroupOrChildClick(view));
    expandableListView.setOnChildClickListener(
        (expandableListView, view, groupPosition, childPosition, id) -> handleGroupOrChildClick(
            view));

    expandableListView.setAdapter(categoriesAdapter);
  }

  private boolean handleGroupOrChildClick(View view) {
    // Only rows tagged with a Category count as a selection; returning false for other rows lets
    // the list expand or collapse the group as usual.
    if (view.getTag(R.id.tag_category) != null) {
      currentCategory = (Category) view.getTag(R.id.tag_category);
      categoriesAdapter.setSelectedCategory(currentCategory.getId());
      if (mIsBuyer) {
        presenter.saveCategoryId(currentCategory.getId());
      } else {
        categorySelectedSubject.onNext(currentCategory);
      }
      // The result Intent is empty, so the target fragment must read the choice from the saved
      // filter or from the subject.
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
      super.backButtonClicked();
      return true;
    } else {
      return false;
    }
  }
}
