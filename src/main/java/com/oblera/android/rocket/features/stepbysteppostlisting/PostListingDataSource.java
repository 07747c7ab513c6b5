/*
 * Sends the listing-publishing GraphQL mutation and turns the reply into an AdvertDetail. The
 * constructor creates the Retrofit API and keeps the event tracker. publish wraps the mutation and
 * the payload with GraphQLHelper, posts them, reports a non-successful HTTP status to the tracker,
 * and then maps the response body to its data and the posted listing.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.graphqlutils.GraphQLHelper;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.postlisting.Data;
import com.oblera.android.rocket.rest.model.postlisting.GQAdResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import javax.inject.Inject;

import retrofit2.Retrofit;

class PostListingDataSource {

    /**
     * The mutation takes one $ad variable of type ClassifiedAdInput. It aliases the returned
     * category as categoryId and selects images, location and user sub-fields for the result.
     */
    private static final String PUBLISHING_QUERY = "mutation PostListing($ad: ClassifiedAdInput!){"
            + "postListing(input: $ad){"
            + "uuid "
            + "title "
            + "description "
            + "categoryId: category "
            + "price "
            + "currency "
            + "source "
            + "images {url} "
            + "location {subdivisionId lat lon postcode} "
            + "user {uuid displayName memberSince} "
            + "}"
            + "}";

    private StepByStepPostListingApi postListingAPI;

    private StepByStepPostListingEventTracker tracker;

    @Inject
    PostListingDataSource(@NonNull Retrofit retrofit, StepByStepPostListingEventTracker tracker) {
        postListingAPI = retrofit.create(StepByStepPostListingApi.class);
        this.tracker = tracker;
    }

    /**
     * The chain runs response to body to data to postListing. On an unsuccessful response the
     * tracker receives the status code, and the body is still passed on; Retrofit's body() is null
     * in that case, which RxJava's map signals as an error.
     */
    Single<AdvertDetail> publish(String publishingApiUrl, JsonObject gqJsonDataPayload) {

        return postListingAPI.singlePostListingGraphQLQuery(publishingApiUrl, GraphQLHelper.createGraphQLRequest(PUBLISHING_QUERY, gqJsonDataPayload))
                .map(response -> {

                    if (!response.isSuccessful()) {
                        tracker.adInsertionError(response.code());
                    }

                    return response.body();
                })
                .map(GQAdResponse::getData)
                .flatMap(this::getPostListingFromResponse);
    }

    /**
     * Wraps the posted listing in a Single so the flatMap step can emit it.
     */
    private SingleSource<? extends AdvertDetail> getPostListingFromResponse(Data data) {
        return Single.just(data.getPostListing());
    }


}
