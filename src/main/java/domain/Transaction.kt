package domain

/**
 * A purchase as the transaction info views show it: [title] and [price] of what was bought, the
 * package it gives, how it was paid ([cardInfo]: the masked card of a card payment) and the page
 * its content opens ([contentUrl]).
 */
data class Transaction(
    val title: String,
    val price: Float,
    val packageInfo: PackageDetail,
    val paymentMethod: PaymentMethod,
    val cardInfo: String,
    val contentUrl: String
) {
    /** The bought package: its name and description. */
    data class PackageDetail(val name: String, val description: String)
}
