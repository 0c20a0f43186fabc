package com.pribetix.android.iap.google

import android.app.Activity
import android.content.Intent
import com.pribetix.android.iap.google.api.CoinApi
import com.pribetix.android.iap.google.api.PaymentStatus
import com.pribetix.android.iap.google.api.PurchaseRequest
import org.json.JSONObject
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Buys coin packs through Google Play Billing and has the server credit them. Play Billing is not
 * served to this build: the agent never connects, so [buy] fails with [IAPNotYetConnected]. A
 * purchase that Play reports back as an activity result (only a test's own call makes one) is
 * verified at the server, which credits its coins.
 */
class CoinAgent(private val api: CoinApi) {

    /** Connects to Play's billing service; emits whether it is connected (never, here). */
    fun connect(): Observable<Boolean> = Observable.just(false)

    fun disconnect() = Unit

    /** Starts Play's purchase of the coin pack [sku]: it needs a connection to Play. */
    fun buy(activity: Activity, sku: String): Observable<Unit> = Observable.error(IAPNotYetConnected())

    /** Play's purchase result: a bought pack is verified at the server, which credits it. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Observable<PaymentStatus> {
        val purchase = data?.getStringExtra(PURCHASE_DATA)
        if (requestCode != REQUEST_PURCHASE || resultCode != Activity.RESULT_OK || purchase == null) {
            return Observable.empty()
        }
        val json = JSONObject(purchase)
        return api.verifyPurchase(PurchaseRequest(json.getString("productId"), json.getString("purchaseToken")))
            .subscribeOn(Schedulers.io())
    }

    companion object {
        /** The request code Play's purchase screen answers to. */
        const val REQUEST_PURCHASE = 1001

        /** The purchase (JSON: productId, purchaseToken) in Play's result. */
        const val PURCHASE_DATA = "INAPP_PURCHASE_DATA"
    }
}
