/*
 * Loads country codes for the selection screen and pushes the loading state, the results or a
 * generic error to the attached View. setView stores the view and starts the load at once. The
 * agent's stream is subscribed on the io scheduler and observed on the Android main thread, and
 * its subscription is kept in a CompositeDisposable. resetView clears that container and swaps in
 * NULL_VIEW, so setView must be called again before any data is shown.
 */
package com.oblera.android.rocket.features.country;

import com.oblera.android.rocket.mvp.Presenter;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * {@link com.oblera.android.rocket.features.country.CountryCodeSelectionActivity} presenter
 */
class CountryCodeSelectionPresenter implements Presenter<CountryCodeSelectionPresenter.View> {

    private static final View NULL_VIEW = NullView.createFor(View.class);

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final CountryCodeAgent countryCodeAgent;

    private View view;

    @Inject
    CountryCodeSelectionPresenter(CountryCodeAgent countryCodeAgent) {

        this.countryCodeAgent = countryCodeAgent;
    }

    @Override
    public void setView(View view) {
        this.view = view;
        loadCountryCodes();
    }

    @Override
    public void resetView() {
        // Clearing disposes the in-flight load, so its callbacks stop, while the container stays
        // usable for the next setView.
        compositeDisposable.clear();
        view = NULL_VIEW;
    }

    private void loadCountryCodes() {
        view.setLoading(true);
        Disposable disposable = countryCodeAgent
            .getCountryCodes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> view.setLoading(false))
            .subscribe(
                codes -> view.showCountryCodes(codes),
                throwable -> view.showGenericError()
            );
        compositeDisposable.add(disposable);
    }

    interface View {
        void showCountryCodes(CountryCodes codes);
        void setLoading(boolean isLoading);
        void showGenericError();
    }
}
