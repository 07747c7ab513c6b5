/*
 * Retrofit interface for the public profile request: a POST of a JSON body to a full URL given per
 * call.
 */
package com.oblera.android.rocket.profile.api;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.profile.api.model.PublicProfileData;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface ProfileApi {

    /**
     * Wrapping in Response lets callers check the HTTP status, since non-2xx replies are emitted
     * instead of failing.
     */
    @POST
    Single<Response<GraphQLResponse<PublicProfileData>>> publicProfileGraphQLQuerySingle(
            @Url String url,
            @Body JsonObject getAsJson);
}
