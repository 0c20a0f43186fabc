/*
 * Retrofit interface that fetches the all-access partner login URL as a JSON:API document,
 * delivered once through an RxJava Single.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.AllAccessLoginUrlResource
import io.reactivex.Single
import moe.banana.jsonapi2.ObjectDocument
import retrofit2.http.GET
import retrofit2.http.Headers

interface AllAccessApi {
    @Headers("Require-Authentication: true")
    @GET("/partner_login/allaccess")
    fun getLoginUrl(): Single<ObjectDocument<AllAccessLoginUrlResource>>
}
