package com.jalsafen.videoplayer2.api

/**
 * Exception for audio failures of the video player
 */
class AudioException(message: String, cause: Throwable?) : Exception(message, cause)
