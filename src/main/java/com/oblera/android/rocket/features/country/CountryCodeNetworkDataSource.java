/*
 * Fetches the login-stage country list from the country GraphQL service through Apollo's RxJava 2
 * bridge, and exposes it as a Single of Country.
 */
package com.oblera.android.rocket.features.country;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.oblera.android.rocket.features.country.CountryCodesQuery.Country;
import com.oblera.android.rocket.features.country.type.FilterInput;
import com.oblera.android.rocket.features.country.type.Stage;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

class CountryCodeNetworkDataSource {

    private final ApolloClient apolloClient;

    @Inject
    CountryCodeNetworkDataSource(
            @Named("countryApolloClient") ApolloClient apolloClient) {
        this.apolloClient = apolloClient;
    }

    Single<List<Country>> getLoginPopularCountryCodes() {
        // The filter asks only for countries tagged with the login stage.
        CountryCodesQuery query = CountryCodesQuery.builder()
                .filter(FilterInput.builder()
                        .stage(Stage.login)
                        .build())
                .build();
        return queryCountryCodes(query);
    }

    private Single<List<Country>> queryCountryCodes(CountryCodesQuery query) {
        // singleOrError takes the single response from Apollo's observable and fails if none or
        // more than one arrive. A request error triggers both log calls. A failure inside map,
        // such as null data, reaches only the second.
        return Rx2Apollo.from(apolloClient.query(query))
                .singleOrError()
                .doOnError(e -> Timber.e(e, "Error getting country codes"))
                .map((countryCodeQuery) -> (List<Country>) countryCodeQuery.data().countries())
                .doOnError(exception -> Timber.d("No data returned from Country code query"));
    }

}
