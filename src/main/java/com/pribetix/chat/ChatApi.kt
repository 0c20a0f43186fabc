/*
 * Retrofit interface for the chat backend. It fetches conversation messages, sends a message,
 * fetches a livestream's pinned messages and reports a user. The first three return RxJava
 * Observables. reportUser is a suspend call with no response body.
 */
package com.pribetix.chat

import com.pribetix.chat.model.ChatResponse
import com.pribetix.chat.model.PinMessagesResponse
import com.pribetix.chat.model.SendChatResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {
    /**
     * Both the conversation id and the message count are path segments.
     */
    @GET("/conversations/{convId}/messages/{num}")
    fun getMessage(
        @Header("platform") platform: String,
        @Header("authorization") auth: String,
        @Path("convId") convId: String,
        @Path("num") numMessage: Int
    ): Observable<List<ChatResponse>>

    /**
     * The conversation id and content are sent as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("/v1/chat/send/message")
    fun sendMessage(
        @Header("platform") platform: String,
        @Header("authorization") auth: String,
        @Field("conversation_id") conversationId: String,
        @Field("content") message: String
    ): Observable<SendChatResponse>

    /**
     * This request carries no platform or authorization header.
     */
    @GET("/api/livestreamings/{liveStreamId}/pin_messages")
    fun getPinMessage(
        @Path("liveStreamId") id: Int
    ): Observable<PinMessagesResponse>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/user/{userId}/report")
    suspend fun reportUser(
        @Header("authorization") auth: String,
        @Path("userId") userId: Long,
    )
}
