/*
 * Framework Fragment base that ties registered presenters to the fragment lifecycle through a
 * PresenterLifeCycleBinder: initialize with the saved state once the host activity is created,
 * update on resume, pause on pause, terminate on destroy, and save into the outgoing bundle.
 * Errors reported through ErrorUI go to an optional ErrorWidget.
 */
package com.oblera.domain.messaging.ui.base;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * Common base fragment, gives support to presenters.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseFragment extends Fragment implements ErrorUI {

    protected PresenterLifeCycleBinder presenterLifeCycleBinder = PresenterLifeCycleBinder.create();
    private ErrorWidget errorWidget;

    public BaseFragment() {
        super();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Presenters are initialized here rather than in onViewCreated, so the host activity
        // already exists; any presenter added after this point never receives initialize.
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

    public void addPresenter(BasePresenter presenter) {
        presenterLifeCycleBinder.add(presenter);
    }

    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    public void showGenericError(UiError uiError) {
        // With no widget assigned through setErrorWidget, the error is dropped without being
        // shown.
        if (ObjectsUtils.isNonNull(errorWidget)) {
            errorWidget.showError(uiError);
        }
    }
}
