package com.pribetix.android.api.model

import com.pribetix.android.v2.main.live.LiveStreamingItemResponse

/** The live list and the list's ad masthead, if the server sent one. */
data class LiveStreamingListMastheadedResponse(val items: List<LiveStreamingItemResponse>, val mastHead: String?)
