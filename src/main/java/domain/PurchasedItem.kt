package domain

import java.util.Date

/** A bought (TVOD) item: when access ends, when watching started, and what was bought. */
data class PurchasedItem(
    val id: Long,
    val expiredAt: Date,
    val startedWatchAt: Date?,
    val accessDurationInHour: Long?,
    val content: PurchasedContent
)
