package com.pribetix.android.api.model

import com.pribetix.android.v2.main.live.LiveStreamingItemResponse

/** The premium live streams, each with its portrait image. */
data class LivestreamingPremierResponse(val items: List<LivestreamingPremierItem>)

data class LivestreamingPremierItem(val livestreaming: LiveStreamingItemResponse, val imagePortrait: String)
