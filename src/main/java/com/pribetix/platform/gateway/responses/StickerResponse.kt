/*
 * A response body holding a list of sticker packs under the key "sticker_packs".
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerResponse(
  @Json(name = "sticker_packs") val stickerPacks: List<StickerPack>
)
