/*
 * Declares a Retrofit call that deletes the FCM token.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.requests.DeleteFcmRequest

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.HTTP

interface FcmTokenApi {
    @HTTP(method = "DELETE", path = "/fcm_token", hasBody = true)
    fun deleteFcmToken(@Body deleteFcmRequest: DeleteFcmRequest): Completable
}
