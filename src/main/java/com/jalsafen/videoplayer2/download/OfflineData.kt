/*
 * Serializes a title and optional secret to JSON bytes with Gson and reads them back.
 */
package com.jalsafen.videoplayer2.download

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.charset.Charset

internal data class OfflineData(
    val title: String,
    val secret: String?
)

internal fun OfflineData.toByteArray(): ByteArray = Gson().toJson(this).toByteArray()

internal fun ByteArray.toOfflineData(): OfflineData = String(this, Charset.defaultCharset()).let {
    try {
        Gson().fromJson(it, OfflineData::class.java)
    } catch (exception: JsonSyntaxException) {
        // Bytes that are not valid JSON are kept whole as the title, with no secret.
        OfflineData(it, null)
    }
}
