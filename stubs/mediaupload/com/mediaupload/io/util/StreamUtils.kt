// Stand-in for the media upload SDK's StreamUtils (com.mediaupload, served by no registry).
package com.mediaupload.io.util

import java.io.InputStream

object StreamUtils {
    /** Reads the stream to its end and closes it. */
    fun toByteArray(input: InputStream): ByteArray = input.use { it.readBytes() }
}
