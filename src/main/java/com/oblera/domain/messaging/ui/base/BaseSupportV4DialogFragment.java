/*
 * Support-library DialogFragment base that drives its presenters through a
 * PresenterLifeCycleBinder: initialize with the saved state after the host activity is created,
 * then update, pause, terminate and save as the dialog resumes, pauses, is destroyed and saves
 * state. It is the presenters' ErrorUI and shows errors on an optional ErrorWidget.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public abstract class BaseSupportV4DialogFragment extends DialogFragment implements ErrorUI {

    protected PresenterLifeCycleBinder presenterLifeCycleBinder = PresenterLifeCycleBinder.create();


    private ErrorWidget errorWidget;

    /**
     * Register presenters before onActivityCreated, since initialize is only sent from there; a
     * presenter of the same class replaces the earlier one.
     */
    public void addPresenter(BasePresenter presenter) {
        presenterLifeCycleBinder.add(presenter);
    }

    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenterLifeCycleBinder.initialize(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterLifeCycleBinder.update();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterLifeCycleBinder.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterLifeCycleBinder.terminate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterLifeCycleBinder.save(outState);
    }

    @Override
    public void showGenericError(UiError uiError) {
        if (ObjectsUtils.isNonNull(errorWidget)) {
            errorWidget.showError(uiError);
        }
    }
}
