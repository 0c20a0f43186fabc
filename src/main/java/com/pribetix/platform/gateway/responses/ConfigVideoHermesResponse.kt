/*
 * Holds the tvc_replacement_settings object from a JSON response as a single required setting.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ConfigVideoHermesResponse(
  @Json(name = "tvc_replacement_settings")
  public val setting: TvcReplacementSetting
)
