package com.jalsafen.videoplayer2.api

/**
 * Exception for DRM failures of the video player
 */
class DrmException(cause: Throwable) : Exception(cause)
