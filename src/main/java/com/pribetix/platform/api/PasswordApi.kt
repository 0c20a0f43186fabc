/*
 * Declares a suspending, authenticated Retrofit call that changes the password with a PATCH.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.requests.ChangePasswordRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH

interface PasswordApi {
    /**
     * With a Unit result, the call returns normally on success and throws on an HTTP error status.
     */
    @Headers("Require-Authentication: true")
    @PATCH("/api/profile/password")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest)
}
