package com.pribetix.identity.ui.resetpassword

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** Asks the server to mail password-reset instructions to an account's e-mail. */
interface ResetPasswordApi {
    @POST("/api/password/reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Completable

    data class ResetPasswordRequest(val email: String)
}
