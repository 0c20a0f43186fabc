/*
 * Loads upcoming content profiles as JSON:API array documents; the first page uses a fixed filter,
 * and later pages use a caller-supplied URL.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.ContentProfileResource
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.GET
import retrofit2.http.Url

interface UpcomingContentApi {
  @GET("/api/content_profiles?filter[upcoming]=true")
  suspend fun getUpcomingContent(): ArrayDocument<ContentProfileResource>

  @GET
  suspend fun getNextUpcomingContent(@Url url: String): ArrayDocument<ContentProfileResource>
}
