/*
 * Maps AndroidTvMoshi to and from a JSON object whose only known key, "ads_params", is read and
 * written by the AdsParamsMoshi adapter. Any other keys are skipped when reading, and only
 * "ads_params" is written back.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AndroidTvMoshiJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidTvMoshi>() {

  /**
   * Index 0 means "ads_params"; the Kotlin name adsParams is used only in the error messages
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads_params")

  private val adsParamsMoshiAdapter: JsonAdapter<AdsParamsMoshi> =
      moshi.adapter(AdsParamsMoshi::class.java, emptySet(), "adsParams")

  /**
   * 36 is the exact length: 21 prefix characters, 14 for the type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AndroidTvMoshi").append(')')
  }

  public override fun fromJson(reader: JsonReader): AndroidTvMoshi {
    var adsParams: AdsParamsMoshi? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails at once, which is distinct from the missing-key failure raised after
        // the loop.
        0 -> adsParams = adsParamsMoshiAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("adsParams", "ads_params", reader)
        -1 -> {
          // Both the unknown key and its whole value, including any nested object or array, are
          // discarded so that the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AndroidTvMoshi(
        adsParams = adsParams ?: throw Util.missingProperty("adsParams", "ads_params", reader)
    )
  }

  /**
   * Null input is rejected because this adapter always writes an object, and callers needing null
   * output must wrap it with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: AndroidTvMoshi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads_params")
    adsParamsMoshiAdapter.toJson(writer, value_.adsParams)
    writer.endObject()
  }
}
