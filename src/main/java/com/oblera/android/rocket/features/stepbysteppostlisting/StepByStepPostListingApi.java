/*
 * A Retrofit interface for the two GraphQL calls. Each one POSTs a JSON body to a full URL given
 * at call time and returns the raw Response, so callers can check the HTTP status before reading
 * the body.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.features.stepbysteppostlisting.model.StepData;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.rest.model.postlisting.GQAdResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface StepByStepPostListingApi {
    @POST
    Single<Response<GQAdResponse>> singlePostListingGraphQLQuery(@Url String url, @Body JsonObject body);

    @POST
    Single<Response<GraphQLResponse<StepData>>> singleStepGraphQLQuery(@Url String url,
                                                                       @Body JsonObject body);
}
