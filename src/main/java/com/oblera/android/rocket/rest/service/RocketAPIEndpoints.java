/*
 * Retrofit declaration of the remote calls. Every method takes the full target address through
 * @Url, so the caller chooses the endpoint on each call. The POST methods send JSON bodies, such
 * as those built by GraphQLServices, as the request body. Methods returning Single are subscribed
 * to through RxJava, while those returning Call are executed or enqueued directly.
 */
package com.oblera.android.rocket.rest.service;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.rest.location.RegionFromLatLon;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.PaidAds;
import com.oblera.android.rocket.rest.model.ads.SearchFiltersResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RocketAPIEndpoints {

    /**
     * Response<Void> discards the body, so the caller learns the outcome from the status code
     * alone. The email is sent as a query parameter.
     */
    @GET
    Single<Response<Void>> queryUserExistsInMarketplace(
            @Url String marketplaceApiUrl,
            @Query("email") String email);

    @POST
    Single<GraphQLResponse<SearchFiltersResponse>> singleCategoryFiltersGraphQLQuery(
            @Url String marketplaceApiUrl,
            @Body JsonObject graphQLQuery);

    @POST
    Single<GraphQLResponse<AdData>> singleGraphQLQuery(
            @Url String marketplaceApiUrl,
            @Body JsonObject graphQLQuery);

    /**
     * Same request as singleGraphQLQuery, returned as a Call for callers that execute or enqueue
     * it directly.
     */
    @POST
    Call<GraphQLResponse<AdData>> graphQLQuery(
            @Url String marketplaceApiUrl,
            @Body JsonObject graphQLQuery);

    @POST
    Single<GraphQLResponse<PaidAds>> queryPaidAds(
            @Url String marketplaceApiUrl,
            @Body JsonObject graphQLQuery);

    /**
     * Each Part becomes one section of a multipart body, and the raw response body is returned
     * unparsed.
     */
    @Multipart
    @POST
    Single<ResponseBody> singleUploadImages(
            @Url String customServerBaseUrl,
            @Part MultipartBody.Part[] images);

    @POST
    Single<RegionFromLatLon> singleRegionFromLatLon(
            @Url String marketplaceApiUrl,
            @Body JsonObject reverseGeoLocPayload);

    @POST
    Call<Void> registerWithNotificationService(
            @Url String marketplaceApiUrl,
            @Body JsonObject notificationServiceRegistration);
}
