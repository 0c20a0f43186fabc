package purchase

import billing.InAppPurchaseHandler

/** A package ready to be bought at Google Play: what the billing handler is to buy. */
data class PurchaseRequest(val sku: InAppPurchaseHandler.SkuInfo)
