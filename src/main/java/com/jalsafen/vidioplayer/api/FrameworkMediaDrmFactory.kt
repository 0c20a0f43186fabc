/*
 * Creates a Widevine framework DRM instance, with an option to pin it to the software security
 * level.
 */
package com.jalsafen.vidioplayer.api

import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.FrameworkMediaDrm

public class FrameworkMediaDrmFactory {
  @Throws(UnsupportedDrmException::class)
  public fun create(isForceL3: Boolean): FrameworkMediaDrm {
    // If the device cannot create a Widevine instance, newInstance throws UnsupportedDrmException,
    // which reaches the caller.
    val drmSessionManager = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
    // Widevine's security level property; L3 is the software level.
    if (isForceL3) drmSessionManager.setPropertyString("securityLevel", "L3")
    return drmSessionManager
  }
}
