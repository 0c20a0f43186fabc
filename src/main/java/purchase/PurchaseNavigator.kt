package purchase

import android.app.Activity
import billing.InAppPurchaseHandler

/** Opens Google Play's purchase of a package; its outcome comes as the handler's purchase state. */
class PurchaseNavigator(private val purchases: InAppPurchaseHandler) {
    fun launchPurchase(activity: Activity, purchase: PurchaseRequest) {
        purchases.setSku(purchase.sku)
        purchases.startPurchase(activity)
    }
}
