/*
 * Retrofit interface for content profile endpoints. Each call returns an RxJava Observable, and
 * the id argument fills the path segment.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.SimilarContentProfileResponse
import com.pribetix.platform.gateway.responses.SinglePlaylistResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@JvmSuppressWildcards
interface ContentProfileApi {
    @GET("/api/content_profiles/{id}/similars")
    @JvmSuppressWildcards
    fun getSimilar(@Path("id") id: Long): Observable<SimilarContentProfileResponse>

    /**
     * The page number is sent as the page query parameter.
     */
    @GET("/api/playlist/{id}")
    @JvmSuppressWildcards
    fun getPlaylist(
        @Path("id") id: Long,
        @Query("page") pageNumber: Int
    ): Observable<SinglePlaylistResponse>
}
