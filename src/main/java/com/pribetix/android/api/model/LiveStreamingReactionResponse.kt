/*
 * Reaction response holding a loves list of id-and-total entries.
 */
package com.pribetix.android.api.model

data class LiveStreamingReactionResponse (
    var loves : List<LiveStreamingReactionIdResponse>
)
