/*
 * Activity base that passes its lifecycle to a PresenterLifeCycleBinder: presenters registered
 * with addPresenter are initialized in onPostCreate with the saved state, then updated on resume,
 * paused on pause, terminated on destroy and asked to write into the outgoing state bundle. It is
 * also the ErrorUI for those presenters and hands errors to an optional ErrorWidget.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.oblera.domain.messaging.ui.base.error.ErrorUI;
import com.oblera.domain.messaging.ui.base.error.ErrorWidget;
import com.oblera.domain.messaging.ui.base.error.UiError;
import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * Common base activity for all activities.
 */
public abstract class BaseActivity extends AppCompatActivity implements ErrorUI {

    protected PresenterLifeCycleBinder presenterLifeCycleBinder = PresenterLifeCycleBinder.create();

    private ErrorWidget errorWidget;

    /**
     * Add presenters before onPostCreate, because initialize is only sent from there; a presenter
     * added later still gets update, pause and terminate but never initialize.
     */
    public void addPresenter(BasePresenter presenter) {
        presenterLifeCycleBinder.add(presenter);
    }

    public void setErrorWidget(ErrorWidget errorWidget) {
        this.errorWidget = errorWidget;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenterLifeCycleBinder.initialize(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterLifeCycleBinder.update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterLifeCycleBinder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterLifeCycleBinder.terminate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
