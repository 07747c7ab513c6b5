/*
 * Loads a public profile for a given uuid by posting a GraphQL query written out as JSON through
 * Retrofit to a fixed URL, then maps the reply into PublicProfile. getProfile builds the request
 * body, execute posts it and rejects HTTP failures, and mapResponse rejects GraphQL errors or an
 * empty profile before copying fields. Failures detected here surface as UpdateProfileException;
 * transport errors from Retrofit pass through as they are.
 */
package com.oblera.android.rocket.profile.api;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.oblera.android.rocket.graphqlutils.GraphQLHelper;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.profile.UpdateProfileException;
import com.oblera.android.rocket.profile.api.model.ApiAvatar;
import com.oblera.android.rocket.profile.api.model.ApiContactPhone;
import com.oblera.android.rocket.profile.api.model.ApiPublicProfile;
import com.oblera.android.rocket.profile.api.model.PublicProfileData;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.ContactPhone;
import com.oblera.android.rocket.profile.model.PublicProfile;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.Retrofit;

public class NetworkPublicProfileDataSource {

    private final ProfileApi profileApi;
    private final String profileServerUrl;

    public NetworkPublicProfileDataSource(@NonNull Retrofit retrofit, String profileServerUrl) {
        profileApi = retrofit.create(ProfileApi.class);
        this.profileServerUrl = profileServerUrl;
    }

    public Single<PublicProfile> getProfile(String uuid) {
        return execute(getProfileGetAsJson(uuid));
    }

    /**
     * Asks only for public fields; the uuid travels in the variables object instead of being
     * spliced into the query text.
     */
    private JsonObject getProfileGetAsJson(@NonNull String uuid) {
        JsonObject variables = new JsonObject();
        variables.addProperty("uuid", uuid);

        String publicProfileQuery ="query($uuid : String){" +
                "profile(uuid: $uuid){ " +
                    "uuid " +
                    "displayName " +
                    "memberSince " +
                    " avatar {url} " +
                    "contactPhone { e164 national }}" +
                "}";

        return GraphQLHelper.createGraphQLRequest(publicProfileQuery, variables);
    }

    /**
     * A non-2xx status or a null body becomes UNKNOWN before mapResponse runs.
     */
    private Single<PublicProfile> execute(JsonObject getAsJson) {
        return profileApi.publicProfileGraphQLQuerySingle(profileServerUrl, getAsJson)
                .map(response -> {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new UpdateProfileException(UpdateProfileException.Type.UNKNOWN);
                    }
                    return response.body();
                })
                .map(this::mapResponse);
    }

    /**
     * A non-null errors field, even an empty list, gives UNKNOWN; only when there are no errors
     * does missing data or a missing profile give EMPTY_PROFILE. An avatar whose url is null is
     * dropped entirely, while a contact phone object is kept even if its numbers are null.
     */
    private PublicProfile mapResponse(final GraphQLResponse<PublicProfileData> responseBodyObservable) throws UpdateProfileException {

        if (responseBodyObservable.getErrors() != null) {
            throw new UpdateProfileException(UpdateProfileException.Type.UNKNOWN);
        } else if (responseBodyObservable.getData() == null || responseBodyObservable.getData().getProfile() == null) {
            throw new UpdateProfileException(UpdateProfileException.Type.EMPTY_PROFILE);
        }

        ApiPublicProfile apiPublicProfile = responseBodyObservable.getData().getProfile();
        ApiContactPhone apiContactPhone = apiPublicProfile.getContactPhone();
        ApiAvatar apiAvatar = apiPublicProfile.getAvatar();

        ContactPhone contactPhone = apiContactPhone != null ?
                new ContactPhone(apiContactPhone.getE164(), apiContactPhone.getNational()) : null;

        Avatar avatar = (apiAvatar != null && apiAvatar.getUrl() != null) ?
                new Avatar(apiAvatar.getUrl()) : null;

        return new PublicProfile(apiPublicProfile.getUuid(),
                apiPublicProfile.getDisplayName(),
                apiPublicProfile.getMemberSince(),
                avatar,
                contactPhone);
    }
}
