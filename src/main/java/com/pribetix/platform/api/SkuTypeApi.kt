/*
 * Retrofit suspend call that looks up a Google SKU's type, so callers need a coroutine.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.SkuTypeResource
import moe.banana.jsonapi2.ObjectDocument
import retrofit2.http.GET
import retrofit2.http.Path

interface SkuTypeApi {

  @GET("/sku/google/{sku}")
  suspend fun getSkuType(@Path("sku") sku: String): ObjectDocument<SkuTypeResource>

}
