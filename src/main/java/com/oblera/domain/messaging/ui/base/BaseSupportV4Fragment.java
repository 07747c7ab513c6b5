/*
 * Support-library Fragment base that connects registered presenters to its lifecycle through a
 * PresenterLifeCycleBinder: initialize with the saved state once the activity is created, update
 * on resume, pause on pause, terminate on destroy, save into the outgoing bundle. It is also their
 * ErrorUI, sending errors to an optional ErrorWidget.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public abstract class BaseSupportV4Fragment extends Fragment implements ErrorUI{

    protected PresenterLifeCycleBinder presenterLifeCycleBinder = PresenterLifeCycleBinder.create();

    private ErrorWidget errorWidget;

    public void addPresenter(BasePresenter presenter) {
        presenterLifeCycleBinder.add(presenter);
    }

    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the only place initialize is sent, so presenters added after it never receive
        // initialize.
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterLifeCycleBinder.save(outState);
    }



    @Override
    public void showGenericError(UiError uiError) {
        // With no ErrorWidget set, the error is silently dropped.
        if (ObjectsUtils.isNonNull(errorWidget)) {
            errorWidget.showError(uiError);
        }
    }
}
