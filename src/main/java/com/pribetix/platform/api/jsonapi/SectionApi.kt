/*
 * Retrofit suspend call that loads one section resource as a JSON:API document from a URL the
 * caller passes in.
 */
package com.pribetix.platform.api.jsonapi

import com.pribetix.platform.gateway.jsonapi.SectionResource
import moe.banana.jsonapi2.ObjectDocument
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SectionApi {
    @GET
    @Headers("Require-Authentication: true")
    suspend fun getSectionDetail(
        @Url apiUrl: String,
    ): ObjectDocument<SectionResource>
}
