package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.PurchasedGiftResource
import io.reactivex.y_2
import moe.banana.jsonapi2.b_2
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
    ): y_2<b_2<PurchasedGiftResource>>
}
