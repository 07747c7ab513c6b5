/*
 * Reads and writes profile data through Apollo GraphQL operations and returns each call as an
 * RxJava Single. Every public method follows the same chain. It runs the operation, takes its one
 * response and passes it to handleGraphQlErrors, which turns GraphQL errors or missing data into
 * exceptions. It then pulls the needed field out of the reply and turns any NullPointerException
 * raised along the way into NoProfileException. The two full-profile calls then convert the
 * returned fragment into the Profile model with mapGraphQlResponse, and both pass the
 * category-preferences flag fixed at construction to their operation.
 */
package com.oblera.android.rocket.profile.api;

import android.support.annotation.NonNull;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.oblera.android.rocket.profile.NoProfileException;
import com.oblera.android.rocket.profile.UpdateProfileException;
import com.oblera.android.rocket.profile.fragment.ProfileFragment;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.ContactPhone;
import com.oblera.android.rocket.profile.model.Gender;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;
import com.oblera.android.rocket.profile.type.UpdateUserProfileInput;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class NetworkProfileDataSource {
    /**
     * Substrings looked for in the first GraphQL error message to tell which field the server
     * rejected; String.contains is case-sensitive, so "DisplayName" would not match.
     */
    private static final String ERROR_FIELD_DISPLAY_NAME = "displayName";
    private static final String ERROR_FIELD_GENDER = "gender";
    private static final String ERROR_FIELD_CONTACT_PHONE = "contactPhone";
    private static final String ERROR_FIELD_BIRTHDATE = "birthday";
    private static final String ERROR_FIELD_PHONE_NUMBER = "phoneNumber";

    private final ApolloClient apolloClient;
    /**
     * Passed only to GetProfileQuery and UpdateProfileMutation; the display-name operations do not
     * take it.
     */
    private final boolean categoryPreferencesEnabled;

    public NetworkProfileDataSource(ApolloClient apolloClient, boolean categoryPreferencesEnabled) {
        this.apolloClient = apolloClient;
        this.categoryPreferencesEnabled = categoryPreferencesEnabled;
    }

    /**
     * Sends the whole profile through UserProfileInputMapper and emits a Profile built from the
     * server's reply, not the object passed in.
     */
    public Single<Profile> updateProfile(Profile profile) {
        UpdateProfileMutation mutation = UpdateProfileMutation.builder()
                .categoryPreferencesEnabled(categoryPreferencesEnabled)
                .user(UserProfileInputMapper.toUpdateUserProfileInput(profile))
                .build();

        // singleOrError fails the stream if Apollo emits no response or more than one. The
        // null-pointer conversion sits before mapGraphQlResponse, so it covers only the steps
        // above it, such as a null profile under data(); exceptions thrown while building the
        // Profile pass through unchanged.
        return Rx2Apollo.from(apolloClient.mutate(mutation))
                .singleOrError()
                .map(this::handleGraphQlErrors)
                .map(mutationResponse -> mutationResponse.data().profile().fragments().profileFragment())
                .onErrorResumeNext(this::<ProfileFragment>mapNullPointerToNoProfileException)
                .map(this::mapGraphQlResponse);
    }

    /**
     * Reads the same profile fragment that updateProfile returns and converts it the same way,
     * with no arguments besides the category flag.
     */
    public Single<Profile> getProfile() {
        GetProfileQuery query = GetProfileQuery.builder()
                .categoryPreferencesEnabled(categoryPreferencesEnabled)
                .build();
        return Rx2Apollo.from(apolloClient.query(query))
                .singleOrError()
                .map(this::handleGraphQlErrors)
                .map(mutationResponse -> mutationResponse.data().profile().fragments().profileFragment())
                .onErrorResumeNext(this::<ProfileFragment>mapNullPointerToNoProfileException)
                .map(this::mapGraphQlResponse);
    }

    /**
     * Sends an input holding only displayName and emits the name the server echoes back. If the
     * returned profile or its displayName is null, RxJava 2 rejects the null from map with a
     * NullPointerException, which then becomes NoProfileException.
     */
    public Single<String> updateUserName(String name) {
        UpdateDisplayNameMutation mutation = UpdateDisplayNameMutation.builder()
                .user(UpdateUserProfileInput.builder()
                        .displayName(name)
                        .build())
                .build();
        return Rx2Apollo.from(apolloClient.mutate(mutation))
                .singleOrError()
                .map(this::handleGraphQlErrors)
                .map(mutationResponse -> mutationResponse.data().profile().displayName())
                .onErrorResumeNext(this::<String>mapNullPointerToNoProfileException);
    }

    /**
     * Looks up the display name for the given uuid; a null profile or a null name both end as
     * NoProfileException, by the same null rejection in map.
     */
    public Single<String> getUserDisplayName(String uuid) {
        GetDisplayNameQuery query = GetDisplayNameQuery.builder()
                .uuid(uuid)
                .build();
        return Rx2Apollo.from(apolloClient.query(query))
                .singleOrError()
                .map(this::handleGraphQlErrors)
                .map(mutationResponse -> mutationResponse.data().profile().displayName())
                .onErrorResumeNext(this::<String>mapNullPointerToNoProfileException);
    }

    /**
     * Errors take priority over data: if any error is present, an UpdateProfileException is thrown
     * even when data also came back. With no errors but null data, the result is
     * NoProfileException. Queries use this too, so a failed read also surfaces as
     * UpdateProfileException.
     */
    @NonNull
    private <T> Response<T> handleGraphQlErrors(Response<T> mutationResponse) throws UpdateProfileException,
            NoProfileException {

        if (mutationResponse.hasErrors()) {
            throw mapGraphQlErrors(mutationResponse.errors());
        } else if (mutationResponse.data() == null) {
            throw new NoProfileException();
        }

        return mutationResponse;
    }

    /**
     * Only the first error is inspected, and the checks run in a fixed order, so a message naming
     * both displayName and gender gives NAME. Example: "invalid phoneNumber" passes the first two
     * checks and yields CONTACT_PHONE. An empty list, a null message or unmatched text yields
     * UNKNOWN.
     */
    private UpdateProfileException mapGraphQlErrors(List<Error> errors) {
        if (errors.size() > 0) {
            Error error = errors.get(0);
            if (error.message() != null) {
                if (error.message().contains(ERROR_FIELD_DISPLAY_NAME)) {
                    return new UpdateProfileException(UpdateProfileException.Type.NAME);
                } else if (error.message().contains(ERROR_FIELD_GENDER)) {
                    return new UpdateProfileException(UpdateProfileException.Type.GENDER);
                } else if(error.message().contains(ERROR_FIELD_CONTACT_PHONE) || error.message().contains(ERROR_FIELD_PHONE_NUMBER)) {
                    return new UpdateProfileException(UpdateProfileException.Type.CONTACT_PHONE);
                } else if (error.message().contains(ERROR_FIELD_BIRTHDATE)) {
                    return new UpdateProfileException(UpdateProfileException.Type.BIRTHDATE);
                }
            }
        }
        return new UpdateProfileException(UpdateProfileException.Type.UNKNOWN);
    }

    /**
     * Gender is matched by enum constant name, so Gender.valueOf throws IllegalArgumentException
     * if the server's name has no local counterpart. Contact phone, preferences and avatar stay
     * unset when the reply leaves them out.
     */
    private Profile mapGraphQlResponse(ProfileFragment p) {
        Profile.Builder builder = new Profile.Builder()
                .setUuid(p.uuid())
                .setDisplayName(p.displayName())
                .setMemberSince(p.memberSince())
                .setEmail(p.email())
                .setPhoneNumber(p.phoneNumber())
                .setGender(Gender.valueOf(p.gender().name()))
                .setBirthDate(p.birthday());

        if (p.contactPhone() != null) {
            ContactPhone contactPhone = new ContactPhone.Builder()
                    .setE164(p.contactPhone().e164())
                    .setNational(p.contactPhone().national())
                    .build();
            builder.setContactPhone(contactPhone);
        }

        if (p.preferences() != null) {
            // Categories are copied into a new ArrayList, so the model does not hold the
            // response's own list.
            UserPreferences userPreferences = new UserPreferences.Builder()
                    // Left out of the reply (null) while category preferences are off.
                    .setCategories(p.preferences().categories() == null ? null : new ArrayList<>(p.preferences().categories()))
                    .setShowContactPhone(p.preferences().showContactPhone())
                    .build();
            builder.setPreferences(userPreferences);
        }

        if (p.avatar() != null) {
            Avatar avatar = new Avatar(p.avatar().url());
            builder.setAvatar(avatar);
        }

        return builder.build();
    }

    /**
     * Turns a NullPointerException into NoProfileException and re-emits every other error
     * unchanged; being generic lets the same method fit both the String and the ProfileFragment
     * chains.
     */
    private <T> SingleSource<T> mapNullPointerToNoProfileException(Throwable error) {
        if (error instanceof NullPointerException) {
            return Single.error(new NoProfileException());
        }
        return Single.error(error);
    }

}
