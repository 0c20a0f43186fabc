package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.AllAccessLoginUrlResource
import io.reactivex.b0_2
import moe.banana.jsonapi2.l_2
import retrofit2.http.GET
import retrofit2.http.Headers

interface AllAccessApi {
    /**
     * Sends a Require-Authentication: true header; the endpoint takes no parameters.
     */
    @Headers("Require-Authentication: true")
    @GET("/partner_login/allaccess")
    fun getLoginUrl(): b0_2<l_2<AllAccessLoginUrlResource>>
}
