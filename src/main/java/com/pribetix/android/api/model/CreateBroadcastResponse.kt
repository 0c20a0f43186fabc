package com.pribetix.android.api.model

/**
 * Wraps exactly one Broadcast, which Gson reads from the plural broadcasts key.
 */
data class CreateBroadcastResponse(val broadcasts: Broadcast)
