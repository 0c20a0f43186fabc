package a30

/** What redeeming a voucher code sends: the code and the ids of this install. */
data class RedeemVoucher(
    val appsFlyerId: String,
    val advertiserId: String,
    val productCatalogId: String,
    val visitorId: String,
    val code: String
)
