/*
 * Deletes an advert through the ads GraphQL server, whose URL comes from HoustonValues, and
 * reduces the response to the deleted listing's uuid. The returned Single logs success or failure,
 * and the mapping and logging run only when it is subscribed.
 */
package com.oblera.android.rocket.features.data;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.service.GraphQLServices;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

public class MyAdsAgent {
    private static final String RESPONSE_OK = "onResponse: success";
    private static final String RESPONSE_ERROR = "onResponse: error";

    private final RocketAPIEndpoints rocketAPIEndpoints;
    private final HoustonValues houstonValues;

    @Inject
    public MyAdsAgent(RocketAPIEndpoints rocketAPIEndpoints, HoustonValues houstonValues) {
        this.rocketAPIEndpoints = rocketAPIEndpoints;
        this.houstonValues = houstonValues;
    }

    public Single<String> deleteAdvert(String advertId){
        // The response data is cast to AdData. A wrong type or a missing listing throws inside map
        // and reaches subscribers as an error.
        return rocketAPIEndpoints.singleGraphQLQuery(
                houstonValues.getAdsServerUrl(),
                GraphQLServices.deleteAd(advertId))
                .map(adDataGraphQLResponse -> ((AdData) adDataGraphQLResponse.getData()).getListing().getUuid())
                .doOnSuccess(s -> Timber.d(RESPONSE_OK))
                .doOnError(throwable -> {
                    // Logs the HTTP status for server errors and the message for anything else;
                    // the error still propagates.
                    if (throwable instanceof HttpException) {
                        Timber.e("%s %s",RESPONSE_ERROR, ((HttpException) throwable).code());
                    } else {
                        Timber.e("%s %s", RESPONSE_ERROR, throwable.getMessage());

                    }
                });
    }
}
