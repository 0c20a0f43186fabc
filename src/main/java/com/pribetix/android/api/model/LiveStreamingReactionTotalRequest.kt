/*
 * Carries a single total count, nested in LiveStreamingReactionRequest's love field.
 */
package com.pribetix.android.api.model

data class LiveStreamingReactionTotalRequest (
    var total : Int
)
