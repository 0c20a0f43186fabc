/*
 * Holds one sticker's numeric id, keyword and image string.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerItem(
  val id: Long,
  val keyword: String,
  val image: String
)
