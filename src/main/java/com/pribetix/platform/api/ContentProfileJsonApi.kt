/*
 * Retrofit declarations that read a content profile and its playlists from JSON:API endpoints,
 * each returned as an Rx Single.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.ContentProfileResource
import com.pribetix.platform.gateway.jsonapi.PlaylistResource
import io.reactivex.Single
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.ObjectDocument
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentProfileJsonApi {
  /**
   * The id fills the path segment, and one profile comes back as an object document.
   */
  @GET("/content_profiles/{id}")
  fun getContentProfile(@Path("id") id: Long): Single<ObjectDocument<ContentProfileResource>>

  /**
   * Takes the same profile id and returns its playlists as an array document.
   */
  @GET("/content_profiles/{id}/playlists")
  fun getPlaylist(@Path("id") id: Long): Single<ArrayDocument<PlaylistResource>>
}
