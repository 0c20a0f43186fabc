/*
 * Pairs an id with a total count inside a reaction response.
 */
package com.pribetix.android.api.model

data class LiveStreamingReactionIdResponse (
    var id : Int,
    var total : Int
)
