/*
 * Builds one CountryCodes result from two lists: a popular list fetched over the network and the
 * full list read from a bundled resource. The network fetch has a time limit, and any failure
 * there becomes an empty list. Because of that, a failed local read is the usual way the combined
 * Single can fail.
 */
package com.oblera.android.rocket.features.country;

import com.oblera.android.rocket.features.country.CountryCodesQuery.Country;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CountryCodeAgent {

    /**
     * Seconds the popular-list query may run before it is dropped and treated as empty.
     */
    private static final long POPULAR_LOAD_TIMEOUT_SECONDS = 3L;
    private final CountryCodeNetworkDataSource countryCodeNetworkDataSource;
    private final CountryCodeLocalDataSource countryCodeLocalDataSource;

    @Inject
    public CountryCodeAgent(
            CountryCodeNetworkDataSource countryCodeNetworkDataSource,
            CountryCodeLocalDataSource countryCodeLocalDataSource) {
        this.countryCodeNetworkDataSource = countryCodeNetworkDataSource;
        this.countryCodeLocalDataSource = countryCodeLocalDataSource;
    }

    Single<CountryCodes> getCountryCodes() {
        // onErrorReturnItem comes after timeout, so a TimeoutException is caught too. For example,
        // a 5-second response yields no popular section. The timer runs on the computation
        // scheduler.
        Single<List<Country>> popularCountryCodes =
                countryCodeNetworkDataSource.getLoginPopularCountryCodes()
                        .timeout(POPULAR_LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
                        .onErrorReturnItem(Collections.emptyList());

        Single<List<Country>> allCountryCodes = countryCodeLocalDataSource.getCountryCodes();

        // zip waits for both sources and passes the popular list first and the full list second to
        // the CountryCodes constructor.
        return Single.zip(popularCountryCodes, allCountryCodes, CountryCodes::new);
    }

}
