/*
 * Declares a suspending, authenticated Retrofit call that fetches the user's data as a JSON:API
 * object document.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.UserDataResource

import moe.banana.jsonapi2.ObjectDocument

import retrofit2.http.GET
import retrofit2.http.Headers

interface UserDataApi {
    @GET("/users/data")
    @Headers("Require-Authentication: true")
    suspend fun getUserData(): ObjectDocument<UserDataResource>
}
