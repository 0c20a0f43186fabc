package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.PurchasedGiftResource
import io.reactivex.Observable
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.GET
import retrofit2.http.Path

interface RichMediaApi {
    /**
     * videoId fills the stream_type path segment, not an id; streamId fills stream_id.
     */
    @GET("/api/{stream_type}/{stream_id}/purchased_gifts")
    fun getPurchasedGifts(
        @Path("stream_type") videoId: String,
        @Path("stream_id") streamId: Long
    ): Observable<ArrayDocument<PurchasedGiftResource>>
}
