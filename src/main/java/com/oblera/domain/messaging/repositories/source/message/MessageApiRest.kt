/*
 * Declares Retrofit endpoints for conversation messages under api/hal/{userId}/conversations, each
 * returning an RxJava Observable. The path templates and @Path names are both built from the
 * companion constants, so they always match. Messages can be fetched either by conversation id or
 * by item type, item id and partner id.
 */
package com.oblera.domain.messaging.repositories.source.message

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult
import com.oblera.domain.messaging.repositories.model.api.ReadMessage
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MessageApiRest {

    companion object {
        /**
         * const is required because annotation arguments, including the string templates in the
         * paths, must be compile-time constants.
         */
        private const val USER_ID = "userId"
        private const val ITEM_TYPE = "itemType"
        private const val ITEM_ID = "itemId"
        private const val PARTNER_ID = "partnerId"
        private const val CONVERSATION_ID = "conversationId"
        private const val MESSAGE_ID = "messageId"
    }

    /**
     * Each entry in options is sent as a query parameter alongside the path.
     */
    @GET("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages")
    fun getConversationMessages(
            @Path(USER_ID) userId: String,
            @Path(CONVERSATION_ID) conversationId: String,
            @QueryMap options: Map<String, String>): Observable<ConversationMessagesApiResult>

    /**
     * Returns the raw Response, so the caller can inspect the status code and body; the
     * ReadMessage payload is sent as the request body.
     */
    @PUT("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages/{$MESSAGE_ID}/read")
    fun setMessageAsRead(@Path(USER_ID) userId: String,
                         @Path(CONVERSATION_ID) conversationId: String,
                         @Path(MESSAGE_ID) messageId: String,
                         @Body body: ReadMessage): Observable<Response<ResponseBody>>

    /**
     * Marks a whole conversation as read using only path parameters, with no request body.
     */
    @PUT("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/read")
    fun setConversationAsRead(@Path(USER_ID) userId: String,
                              @Path(CONVERSATION_ID) conversationId: String
    ): Observable<Response<ResponseBody>>

    /**
     * Posts the reply as the request body and maps the server's answer to a MessageApiResult.
     */
    @POST("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages")
    fun replyMessage(
            @Path(USER_ID) userId: String,
            @Path(CONVERSATION_ID) conversationId: String,
            @Body replyMessageRequest: ReplyMessageRequest): Observable<MessageApiResult>

    /**
     * Overload of getConversationMessages that identifies the conversation by item type, item id
     * and partner id; Kotlin tells the two apart by their number of String parameters.
     */
    @GET("api/hal/{$USER_ID}/conversations/{$ITEM_TYPE}/{$ITEM_ID}/{$PARTNER_ID}/messages")
    fun getConversationMessages(
            @Path(USER_ID) userId: String,
            @Path(ITEM_TYPE) itemType: String,
            @Path(ITEM_ID) itemId: String,
            @Path(PARTNER_ID) partnerId: String,
            @QueryMap options: Map<String, String>): Observable<ConversationMessagesApiResult>

}
