package com.pribetix.android.api.model

import com.google.gson.GsonBuilder

/**
 * The app's Gson parsers for answers that join several arrays (items with their users); the
 * Gson that reads the API answers is built with these registered.
 */
object ResponseParsers {
    fun register(builder: GsonBuilder): GsonBuilder = builder
        .registerTypeAdapter(ChannelVideoListResponse::class.java, ChannelVideoListResponseParser())
        .registerTypeAdapter(VideoDetailRelatedVideoList::class.java, VideoDetailRelatedResponseParser())
}
