package com.pribetix.android.iap.google.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.k;

public interface CoinApi {
    @GET("/api/monetization/coins")
    k<CoinList> getListCoin();

    @GET("/api/monetization/balances")
    k<Balance> getBalance();

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path.
     */
    @POST("api/monetization/transaction/coins")
    k<PaymentStatus> verifyPurchase(@Body PurchaseRequest request);

    /**
     * Requests the status of a payment
     * @param id payment id
     * @return the payment status
     */
    @GET("/api/monetization/transaction/coins/{id}")
    k<PaymentStatus> requestStatusPayment(@Path("id") int id);
}
