package com.pribetix.platform.api

import c80.e_2
import com.pribetix.platform.gateway.responses.SimilarContentProfileResponse
import com.pribetix.platform.gateway.responses.SinglePlaylistResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@e_2
interface ContentProfileApi {
    @GET("/api/content_profiles/{id}/similars")
    @e_2
    fun getSimilar(@Path("id") id: Long): Observable<SimilarContentProfileResponse>

    /**
     * The playlist is fetched one page at a time; pageNumber goes into the "page" query parameter.
     */
    @GET("/api/playlist/{id}")
    @e_2
    fun getPlaylist(
        @Path("id") id: Long,
        @Query("page") pageNumber: Int
    ): Observable<SinglePlaylistResponse>
}
