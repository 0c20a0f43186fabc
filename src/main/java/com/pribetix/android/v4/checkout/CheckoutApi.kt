package com.pribetix.android.v4.checkout

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** The older checkout's order: a package's name, id and total (and a voucher's code), paid afterwards on the payment page. */
interface CheckoutApi {
    @POST("/api/users/transactions")
    @Headers("Require-Authentication: true")
    fun createTransaction(@Body request: Map<String, String>): Single<Map<String, Any>>
}
