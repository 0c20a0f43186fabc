/*
 * Wraps the broadcasts payload as the only field of a summary response.
 */
package com.pribetix.android.api.model

data class SummaryResponse(val broadcasts: BroadcastsResponse)
