/*
 * Retrofit interface for the inbox and category-subscription endpoints; each call suspends, sends
 * the Authorization header value as given, and parses the body into a response type.
 */
package com.pribetix.gateway.api.pns.network

import com.pribetix.gateway.api.pns.responses.CategorySubscriptionsResponse
import com.pribetix.gateway.api.pns.responses.InboxResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH

interface InboxNotificationApi {

    @GET("/category_subscriptions")
    suspend fun getCategorySubscriptions(@Header("Authorization") token: String): CategorySubscriptionsResponse

    @GET("/inbox")
    suspend fun getInbox(@Header("Authorization") token: String): InboxResponse

    @PATCH("/inbox/seen")
    suspend fun updateSeenInbox(@Header("Authorization") token: String): Unit

}
