/*
 * Request body that nests a total count under a love field.
 */
package com.pribetix.android.api.model

data class LiveStreamingReactionRequest (
    var love : LiveStreamingReactionTotalRequest
)
