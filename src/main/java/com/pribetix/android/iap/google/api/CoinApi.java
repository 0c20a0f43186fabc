/*
 * Retrofit service for coin endpoints, each returning an RxJava Observable. The balance,
 * purchase-verification and payment-status calls carry a Require-Authentication header, and the
 * coin list does not.
 */
package com.pribetix.android.iap.google.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CoinApi {
    @GET("/api/monetization/coins")
    Observable<CoinList> getListCoin();

    @Headers("Require-Authentication: true")
    @GET("/api/monetization/balances")
    Observable<Balance> getBalance();

    /**
     * The POST path below has no leading slash, so Retrofit resolves it relative to the base URL's
     * path, while the others resolve from the host root.
     */
    @Headers("Require-Authentication: true")
    @POST("api/monetization/transaction/coins")
    Observable<PaymentStatus> verifyPurchase(@Body PurchaseRequest request);

    /**
     * Requests the status of a payment
     * @param id payment id
     * @return the payment status
     */
    @Headers("Require-Authentication: true")
    @GET("/api/monetization/transaction/coins/{id}")
    Observable<PaymentStatus> requestStatusPayment(@Path("id") int id);
}
