/*
 * Retrofit endpoint that returns one transaction's payment URL as a Single.
 */
package paymentweb

import com.pribetix.platform.gateway.responses.PaymentUrlResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/** The payment page of a transaction. */
interface PaymentApi {
    /**
     * The marker header makes RequireAuthenticationInterceptor add the stored bearer token to this
     * call.
     */
    @GET("/api/transactions/{id}/payment_url")
    @Headers("Require-Authentication: true")
    fun getPaymentUrl(@Path("id") transactionId: String): Single<PaymentUrlResponse>
}
