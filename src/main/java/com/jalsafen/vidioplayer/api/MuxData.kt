/*
 * Per-video metadata for Mux in which every field has a default, so any subset can be passed by
 * name.
 */
package com.jalsafen.vidioplayer.api

public data class MuxData(
  public val videoId: String? = null,
  public val videoTitle: String? = null,
  public val seriesTitle: String? = null,
  public val videoStreamType: String? = null,
  public val videoDuration: Long = 0L,
  public val cdn: String = ""
)
