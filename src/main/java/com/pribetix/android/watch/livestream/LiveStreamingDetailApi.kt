/*
 * Declares one Retrofit GET endpoint that returns the sticker list as an RxJava Observable of
 * StickerResponse.
 */
package com.pribetix.android.watch.livestream

import com.pribetix.platform.gateway.responses.StickerResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface LiveStreamingDetailApi {

    @GET("/api/stickers")
    fun getStickers(): Observable<StickerResponse>
}
