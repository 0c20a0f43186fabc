/*
 * Converts ConfigVideoHermesResponse to and from a JSON object with one required key,
 * tvc_replacement_settings, and passes its value to a TvcReplacementSetting adapter from the
 * supplied Moshi. fromJson skips every other key and fails if the setting is null or missing.
 * toJson writes that key alone.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("unused", "DEPRECATION")
public class ConfigVideoHermesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigVideoHermesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tvc_replacement_settings")

  private val tvcReplacementSettingAdapter: JsonAdapter<TvcReplacementSetting> =
      moshi.adapter(TvcReplacementSetting::class.java, emptySet(), "setting")

  override fun toString(): String = "GeneratedJsonAdapter(ConfigVideoHermesResponse)"

  override fun fromJson(reader: JsonReader): ConfigVideoHermesResponse {
    var setting: TvcReplacementSetting? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The property name setting and the JSON name tvc_replacement_settings differ, so errors
        // cite both; a JSON null throws here.
        0 -> setting = tvcReplacementSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "setting", "tvc_replacement_settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is detected only once the whole object is read, since keys may arrive in any
    // order.
    return ConfigVideoHermesResponse(
        setting = setting ?: throw Util.missingProperty("setting", "tvc_replacement_settings",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigVideoHermesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tvc_replacement_settings")
    tvcReplacementSettingAdapter.toJson(writer, value_.setting)
    writer.endObject()
  }
}
