/*
 * Presenter for the multi-level list. It inherits item loading from the filter base and turns
 * navigation and row clicks into calls on its View. It keeps no state of its own, so each method
 * just forwards to getUi().
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterPresenter;

public abstract class MultiLevelPresenter
    extends FilterPresenter<MultiLevelUseCase, MultiLevelPresenter.View, MultiLevelItem> {

  public MultiLevelPresenter(MultiLevelUseCase useCase) {
    super(useCase);
  }

  public void onNavigationClicked() {
    getUi().navigationAction();
  }

  public void openSingleSelectScreen(MultiLevelItem multiLevelItem, int currentPosition) {
    getUi().showSubLevelScreen(multiLevelItem, currentPosition);
  }

  public void dismissMultiLevelScreen(MultiLevelItem multiLevelItem, int currentPosition) {
    getUi().dismissMultiLevelScreen(multiLevelItem, currentPosition);
  }

  /**
   * Screen contract: besides showing the list, it must open a sub-level, dismiss with a chosen
   * item and handle back navigation.
   */
  public interface View extends FilterPresenter.View<MultiLevelItem> {

    void showSubLevelScreen(MultiLevelItem multiLevelItem, int currentPosition);

    void dismissMultiLevelScreen(MultiLevelItem multiLevelItem, int currentPosition);

    void navigationAction();

    void setMultiLevelItem(MultiLevelItem multiLevelItem);
  }
}
