package com.jalsafen.vidioplayer.api

import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.drm.k_2
import i6.j_2

public class FrameworkMediaDrmFactory {
  /**
   * UnsupportedDrmException from creation is not caught here; callers must handle it.
   */
  @Throws(UnsupportedDrmException::class)
  public fun create(isForceL3: Boolean): k_2 {
    val drmSessionManager = k_2.s(j_2.d)
    if (isForceL3) drmSessionManager.j()
    return drmSessionManager
  }
}
