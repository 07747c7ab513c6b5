/*
 * Holds the presenters of one screen and sends each lifecycle call to all of them in list order.
 * Screens obtain it through create(), which backs it with a mutable ArrayList that add changes in
 * place.
 */
package com.oblera.domain.messaging.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class PresenterLifeCycleBinder {

    /**
     * The list is stored as given, not copied, so the caller's changes are seen by the binder, and
     * add requires the list to be mutable.
     */
    public static PresenterLifeCycleBinder create(@NonNull List<Presenter> presenters) {
        return new AutoValue_PresenterLifeCycleBinder(presenters);
    }

    public static PresenterLifeCycleBinder create() {
        return create(new ArrayList<Presenter>());
    }

    @NonNull
    abstract List<Presenter> presenters();

    public void add(Presenter presenter) {
        // Only one presenter per class is kept; a new one replaces the old
        final Presenter oldPresenter = get(presenter.getClass());
        if (ObjectsUtils.isNonNull(oldPresenter)) {
            presenters().remove(oldPresenter);
        }
        presenters().add(presenter);
    }

    @Nullable
    public <T extends Presenter> T get(Class<T> typeClass) {
        for (Presenter presenter : presenters()) {
            // isInstance also matches subclasses and implementers, so the first assignable
            // presenter wins; the method returns null when none matches.
            if (typeClass.isInstance(presenter)) {
                return typeClass.cast(presenter);
            }
        }

        return null;
    }

    public void initialize(Bundle savedInstanceState) {
        for (Presenter presenter : presenters()) {
            presenter.initialize(savedInstanceState);
        }
    }

    public void update() {
        for (Presenter presenter : presenters()) {
            presenter.update();
        }
    }

    public void pause() {
        for (Presenter presenter : presenters()) {
            presenter.pause();
        }
    }

    public void terminate() {
        for (Presenter presenter : presenters()) {
            presenter.terminate();
        }
    }

    public void save(Bundle save) {
        for (Presenter presenter : presenters()) {
            presenter.save(save);
        }
    }
}
