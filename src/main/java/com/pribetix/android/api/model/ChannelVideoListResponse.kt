package com.pribetix.android.api.model

import com.pribetix.android.model.ChannelVideo

/** A channel with its videos, as ChannelVideoListResponseParser joins them. */
data class ChannelVideoListResponse(val channel: VideoDetailChannel, val videos: List<ChannelVideo>)
