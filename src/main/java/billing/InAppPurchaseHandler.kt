package billing

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Buys a package through Google Play Billing. Play Billing is not served to this build, so the
 * handler never connects: it is never ready, and a launched purchase ends unpaid
 * ([PurchaseFailed]). Only [completePurchase], a test's own call, reports a paid one.
 */
class InAppPurchaseHandler {
    /** The package to buy: the app's [productId] and its [playStoreProductId] at Play. */
    data class SkuInfo(val productType: String, val productId: String, val playStoreProductId: List<String>)

    private val ready = BehaviorRelay.createDefault(false)
    private val skuAvailable = PublishRelay.create<Boolean>()
    private val state = PublishRelay.create<PurchaseState>()
    private var sku: SkuInfo? = null

    fun isReady(): Observable<Boolean> = ready

    /** Whether the package last set can be bought at Play. */
    fun purchaseResults(): Observable<Boolean> = skuAvailable

    fun purchaseState(): Observable<PurchaseState> = state

    fun setSku(info: SkuInfo) {
        sku = info
        skuAvailable.accept(ready.value == true)
    }

    /** Starts Play's purchase of the package set: without Play Billing it ends unpaid. */
    fun launch() {
        if (sku != null) state.accept(PurchaseFailed)
    }

    /** Checkout starts Play's purchase from its screen. */
    fun startPurchase(activity: android.app.Activity) = launch()

    /** A test's own call: Play reports the package set paid, as [transactionId]. */
    fun completePurchase(transactionId: String) = state.accept(PurchaseSuccess(transactionId))

    fun dispose() {
        sku = null
    }
}

/** What Play reported of a purchase. */
sealed class PurchaseState

data class PurchaseSuccess(val transactionId: String) : PurchaseState()

data class PurchasePending(val transactionId: String) : PurchaseState()

object PurchaseFailed : PurchaseState()
