/*
 * Declares Retrofit endpoints for purchased items and livestream tickets as RxJava Observables of
 * JSON:API documents. Every method sends the Require-Authentication header. Item lists come back
 * as ArrayDocument, which loadMorePurchasedItems also returns for a caller-supplied address.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.PurchasedItemResource
import com.pribetix.platform.gateway.jsonapi.PurchasedTicketResource
import io.reactivex.Observable
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PurchasedApi {

    /**
     * Filters by the related resource's id and type together, for example contentId "42" with its
     * matching type.
     */
    @GET("/purchased_items")
    @Headers("Require-Authentication: true")
    fun getContentPurchasedItems(
        @Query("filter[relationships.id]") contentId: String,
        @Query("filter[relationships.type]") type: String
    ): Observable<ArrayDocument<PurchasedItemResource>>

    @GET("/purchased_items")
    @Headers("Require-Authentication: true")
    fun getAllPurchasedItems(): Observable<ArrayDocument<PurchasedItemResource>>

    /**
     * streamingId is placed into the path, so 7 requests /livestreamings/7/ticket.
     */
    @GET("/livestreamings/{id}/ticket")
    @Headers("Require-Authentication: true")
    fun getPurchasedTicket(@Path("id") streamingId: Long): Observable<PurchasedTicketResource>

    @GET
    @Headers("Require-Authentication: true")
    fun loadMorePurchasedItems(@Url url: String): Observable<ArrayDocument<PurchasedItemResource>>
}
