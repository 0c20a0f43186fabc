package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.PurchasedGiftResource
import io.reactivex.Observable
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.GET
import retrofit2.http.Path

interface RichMediaApi {
    /**
     * streamType fills the stream_type path segment; streamId fills stream_id.
     */
    @GET("/api/{stream_type}/{stream_id}/purchased_gifts")
    fun getPurchasedGifts(
        // Mended: this parameter was named videoId, though it fills the stream type segment.
        @Path("stream_type") streamType: String,
        @Path("stream_id") streamId: Long
    ): Observable<ArrayDocument<PurchasedGiftResource>>
}
