package com.pribetix.chat

import com.pribetix.chat.model.ChatResponse
import com.pribetix.chat.model.PinMessagesResponse
import com.pribetix.chat.model.SendChatResponse
import io.reactivex.y_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {
    /**
     * num is a path segment, not a query parameter.
     */
    @GET("/conversations/{convId}/messages/{num}")
    fun getMessage(
        @Header("platform") platform: String,
        @Header("authorization") auth: String,
        @Path("convId") convId: String,
        @Path("num") numMessage: Int
    ): y_2<List<ChatResponse>>

    @FormUrlEncoded
    @POST("/v1/chat/send/message")
    fun sendMessage(
        @Header("platform") platform: String,
        @Header("authorization") auth: String,
        @Field("conversation_id") conversationId: String,
        @Field("content") message: String
    ): y_2<SendChatResponse>

    /**
     * Unlike the other calls, this sends no platform or authorization header.
     */
    @GET("/api/livestreamings/{liveStreamId}/pin_messages")
    fun getPinMessage(
        @Path("liveStreamId") id: Int
    ): y_2<PinMessagesResponse>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/user/{userId}/report")
    suspend fun reportUser(
        @Header("authorization") auth: String,
        @Path("userId") userId: Long,
    )
}
