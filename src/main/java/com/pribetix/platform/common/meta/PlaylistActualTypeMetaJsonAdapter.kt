/*
 * Moshi adapter that turns a PlaylistActualTypeMetaResponse into the domain
 * PlaylistActualTypeMeta, mapping a null actualType to an empty string; writing back to JSON
 * throws UnsupportedOperationException.
 */
package com.pribetix.platform.common.meta

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.pribetix.android.api.model.PlaylistActualTypeMetaResponse
import domain.PlaylistActualTypeMeta

internal class PlaylistActualTypeMetaJsonAdapter {
    @FromJson
    fun playlistHeaderMetaFromJson(response: PlaylistActualTypeMetaResponse) = PlaylistActualTypeMeta(
        actualType = response.actualType ?: ""
    )

    @ToJson
    fun playlistHeaderMetaToJson(meta: PlaylistActualTypeMeta): PlaylistActualTypeMetaResponse {
        throw UnsupportedOperationException()
    }
}
