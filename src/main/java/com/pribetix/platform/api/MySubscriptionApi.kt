/*
 * Declares the Retrofit transaction and subscription endpoints. They list all or filtered
 * transactions, read one transaction and cancel a subscription, and every call sends the
 * Require-Authentication header.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.TransactionDetail
import com.pribetix.platform.gateway.responses.TransactionResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface MySubscriptionApi {
    @GET("/api/users/transactions")
    @Headers("Require-Authentication: true")
    fun getUserTransaction(): Single<TransactionResponse>

    /**
     * Uses the same path as the unfiltered list; Retrofit adds the filter string as a URL-encoded
     * query parameter.
     */
    @GET("/api/users/transactions")
    @Headers("Require-Authentication: true")
    fun getFilteredTransaction(
        @Query("filter") filter: String
    ): Single<TransactionResponse>

    /**
     * Returns Maybe rather than Single like the other reads.
     */
    @GET("/api/transactions/{id}")
    @Headers("Require-Authentication: true")
    fun getTransactionDetail(@Path("id") id: String): Maybe<TransactionDetail>

    /**
     * Completes with no value on success; the response body is not read.
     */
    @Headers("Require-Authentication: true")
    @PATCH("/api/users/subscriptions/{subscription_id}/cancel")
    fun cancelSubscription(@Path("subscription_id") subscriptionId: Long): Completable
}
