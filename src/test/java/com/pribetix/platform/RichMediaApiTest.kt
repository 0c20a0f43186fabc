/*
 * Checks the URL Retrofit builds for getPurchasedGifts without sending anything: the call factory
 * records the request and then throws.
 */
package com.pribetix.platform

import com.pribetix.platform.api.RichMediaApi
import com.pribetix.platform.gateway.jsonapi.PurchasedGiftResource
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.ResourceAdapterFactory
import okhttp3.Call
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RichMediaApiTest {
    @Test
    fun purchasedGiftsPathTakesTheStreamTypeThenTheStreamId() {
        var sent: Request? = null
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .callFactory(Call.Factory { request -> sent = request; throw IllegalStateException("not sent") })
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder()
                .add(ResourceAdapterFactory.builder().add(PurchasedGiftResource::class.java).build())
                .build()))
            .build()
            .create(RichMediaApi::class.java)

        api.getPurchasedGifts(streamType = "livestreamings", streamId = 9L).test()

        // The stream type comes first in the path and the id second: livestreamings and 9 give
        // /api/livestreamings/9/purchased_gifts.
        assertEquals("/api/livestreamings/9/purchased_gifts", sent!!.url.encodedPath)
    }
}
