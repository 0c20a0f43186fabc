/*
 * Moshi adapter that turns a StreamMetaResponse into a StreamMeta carrying only muxReporting.
 * Writing is not supported, because streamMetaToJson always throws UnsupportedOperationException.
 */
package com.pribetix.platform.common.meta

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.pribetix.android.api.model.StreamMetaResponse
import tx.StreamMeta

class StreamMetaJsonAdapter {
    @FromJson
    fun streamMetaFromJson(response: StreamMetaResponse) = StreamMeta(
        muxReporting = response.muxReporting
    )

    @ToJson
    fun streamMetaToJson(meta: StreamMeta): StreamMetaResponse {
        throw UnsupportedOperationException()
    }
}
