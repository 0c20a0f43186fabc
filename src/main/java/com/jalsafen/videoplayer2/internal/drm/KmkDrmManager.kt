/*
 * Contract for DRM handling: license download, online and offline session managers, a stored
 * secret that can be set or cleared, and release.
 */
package com.jalsafen.videoplayer2.internal.drm

import android.net.Uri
import com.google.android.exoplayer2.drm.DrmSessionManager

interface KmkDrmManager {
    fun downloadLicense(contentUri: Uri, secret: String)
    fun getDrmSessionManager(contentUri: Uri): DrmSessionManager?
    fun getDrmSessionManagerForOffline(): DrmSessionManager?
    fun setSecret(secret: String)
    fun resetSecret()
    fun release()
}
