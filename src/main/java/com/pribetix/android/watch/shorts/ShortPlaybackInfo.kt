package com.pribetix.android.watch.shorts

/** What the player needs to fetch a short's video; [onFetchSuccess] runs once it is fetched. */
class ShortPlaybackInfo(
    val videoId: String,
    val videoType: String,
    val onFetchSuccess: () -> Unit,
)
