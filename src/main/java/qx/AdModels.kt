package qx

/** A key-value pair of ad targeting. */
data class AdTargeting(val key: String, val value: String)

/** The UID2 identity sent with ad requests. */
data class UnifiedId(
    val advertisingToken: String,
    val refreshToken: String,
    val identityExpires: Long,
    val refreshExpires: Long,
    val refreshFrom: Long,
    val refreshResponseKey: String,
)
