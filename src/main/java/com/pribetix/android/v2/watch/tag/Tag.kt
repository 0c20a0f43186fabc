package com.pribetix.android.v2.watch.tag

/** A tag chip of a video. */
data class Tag(val id: String, val name: String)
