/*
 * Sends the package catalogue's analytics events through SendTrackerUseCase. Each event carries
 * the stored source and the current transactionFlowUuid next to its own properties. Both start as
 * empty strings, so trackSource and the UUID must be set before the events they should mark.
 */
package tracking

import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** The package catalogue's analytics events, each carrying the current transaction flow. */
class ProductCatalogTracker(private val context: Context) {
    var transactionFlowUuid: String = ""
    private var source: String = ""

    fun trackSource(source: String) {
        this.source = source
    }

    fun trackStartScreen(referrer: String, extra: Map<String, Any>) =
        send("product_catalog_view", extra + ("referrer" to referrer))

    fun trackBuyClick(planId: Long, price: Double, source: String) =
        send("product_catalog_buy", mapOf("plan_id" to planId, "price" to price, "source" to source))

    fun trackProductInfoClick() = send("product_catalog_info", emptyMap())

    fun trackFreeTrialClick(planId: Long) = send("product_catalog_free_trial", mapOf("plan_id" to planId))

    fun trackGeoblockShown() = send("product_catalog_geoblock", mapOf("action" to "shown"))

    fun trackGeoblockPurchased() = send("product_catalog_geoblock", mapOf("action" to "purchased"))

    fun trackGeoblockLater() = send("product_catalog_geoblock", mapOf("action" to "later"))

    /**
     * Map plus keeps the right-hand value on a key clash. A per-call "source", as trackBuyClick
     * passes, replaces the stored one, and transaction_flow_uuid always ends with the field's
     * value.
     */
    private fun send(name: String, properties: Map<String, Any>) = SendTrackerUseCase(context).send(
        TrackerEvent(name, mapOf("source" to source) + properties + mapOf("transaction_flow_uuid" to transactionFlowUuid)))
}
