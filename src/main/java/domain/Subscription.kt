package domain

import java.util.Date

/** One of the user's subscriptions (packages) and whether it still runs. */
data class Subscription(
    val id: Long,
    val startAt: Date,
    val endAt: Date,
    val expired: Boolean,
    val recurring: Boolean,
    val cancelable: Boolean,
    val platform: String,
    val plan: Plan,
    val packageData: PackageInfo
)

/** The plan a subscription is on. */
data class Plan(val id: Long, val name: String, val description: String, val colorTheme: String)

/** Where a package is managed, and whether it was a single purchase. */
data class PackageInfo(val redirectUrl: String, val singlePurchase: Boolean)
