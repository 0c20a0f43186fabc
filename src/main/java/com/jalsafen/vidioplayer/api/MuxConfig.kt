/*
 * Immutable Mux settings holding a key, visitor and play ids, screen dimensions and a platform
 * name.
 */
package com.jalsafen.vidioplayer.api

public data class MuxConfig(
  public val muxKey: String,
  public val visitorId: String,
  public val playUuid: String,
  public val screenWidth: Int,
  public val screenHeight: Int,
  public val platform: String
)
