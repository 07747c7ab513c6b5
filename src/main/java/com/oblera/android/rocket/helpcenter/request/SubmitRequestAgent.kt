/*
 * Wraps the help-request GraphQL mutation for the presenter, building it from the form values and
 * exposing Apollo's call as an RxJava Single. The name sent is always the DEFAULT_USER_NAME
 * constant, never anything the user typed.
 */
package com.oblera.android.rocket.helpcenter.request

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Single

import javax.inject.Inject

class SubmitRequestAgent @Inject constructor(private val apolloClient: ApolloClient) {

    companion object {
        private const val DEFAULT_USER_NAME = "DEFAULT_USER_NAME"
    }

    fun sendRequest(email: String,
                    subject: String,
                    message: String): Single<CreateHelpRequestMutation.CreateHelpRequest> {

        val createHelpRequestMutation = CreateHelpRequestMutation.builder()
                .name(DEFAULT_USER_NAME)
                .email(email)
                .subject(subject)
                .message(message)
                .build()

        // A response with no data or no createHelpRequest makes the !! throw inside map, which
        // RxJava delivers as an error. singleOrError also errors unless exactly one response is
        // emitted.
        return Rx2Apollo.from(apolloClient.mutate(createHelpRequestMutation))
                .map { response -> response.data()?.createHelpRequest!! }.singleOrError()
    }
}
