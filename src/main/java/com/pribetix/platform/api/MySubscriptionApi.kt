package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.TransactionDetail
import com.pribetix.platform.gateway.responses.TransactionResponse

import io.reactivex.Completable
import io.reactivex.b0_2
import io.reactivex.s_2

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every endpoint here is marked Require-Authentication.
 */
interface MySubscriptionApi {
    @GET("/api/users/transactions")
    @Headers("Require-Authentication: true")
    fun getUserTransaction(): b0_2<TransactionResponse>

    /**
     * Same path as getUserTransaction, narrowed by the filter query value.
     */
    @GET("/api/users/transactions")
    @Headers("Require-Authentication: true")
    fun getFilteredTransaction(
        @Query("filter") filter: String
    ): b0_2<TransactionResponse>

    /**
     * Returns s_2 rather than b0_2 like the other reads.
     */
    @GET("/api/transactions/{id}")
    @Headers("Require-Authentication: true")
    fun getTransactionDetail(@Path("id") id: String): s_2<TransactionDetail>

    /**
     * The subscription id is a Long placed in the path.
     */
    @Headers("Require-Authentication: true")
    @PATCH("/api/users/subscriptions/{subscription_id}/cancel")
    fun cancelSubscription(@Path("subscription_id") subscriptionId: Long): Completable
}
