/*
 * Base presenter for single-choice filter screens, typed to SingleUseCase and SingleItem. Its View
 * contract sets the title, preselects an item and closes the screen with the chosen item. Closing
 * delegates straight to the view, which decides what to save.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterPresenter;

public abstract class SinglePresenter
    extends FilterPresenter<SingleUseCase, SinglePresenter.View, SingleItem> {

  public SinglePresenter(SingleUseCase filterUseCase) {
    super(filterUseCase);
  }

  public void onCloseSingleScreen(SingleItem value) {
    getUi().dismissSingleScreen(value);
  }

  public interface View extends FilterPresenter.View<SingleItem> {

    void showSingleScreenTitle(String singleScreenTitle);

    void setSingleItemSelected(String singleItemId);

    void dismissSingleScreen(SingleItem singleItem);
  }
}
