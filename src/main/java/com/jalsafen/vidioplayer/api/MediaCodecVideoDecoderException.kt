/*
 * Wraps a decoder failure's cause together with a list of unsupported bitrates.
 */
package com.jalsafen.vidioplayer.api

class MediaCodecVideoDecoderException(cause: Throwable, val unsupportedBitrates: List<Int>) : Exception(cause)
