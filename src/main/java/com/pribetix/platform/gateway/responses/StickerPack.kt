/*
 * A sticker pack with its items, where the JSON key "sticker_items" maps onto stickerItems.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerPack(
  val id: Long,
  val name: String,
  val image: String,
  @Json(name = "sticker_items") val stickerItems: List<StickerItem>
)
