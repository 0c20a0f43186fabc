/*
 * Reads and writes the one-key JSON object {"expired_at": "..."} for ReferralHangingReward and
 * keeps the value as a plain string without parsing it. Unknown keys are skipped. A JSON null
 * under expired_at fails at once, and a missing key fails only after the object closes.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralHangingRewardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralHangingReward>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expired_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "expiredAt")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReferralHangingReward").append(')') }

  override fun fromJson(reader: JsonReader): ReferralHangingReward {
    var expiredAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated expired_at key overwrites the earlier value, so the last one wins.
        0 -> expiredAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
            "expired_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralHangingReward(
        expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader)
    )
  }

  /**
   * Null input is refused, so the output is always a one-key object with expired_at written as a
   * JSON string.
   */
  override fun toJson(writer: JsonWriter, value_: ReferralHangingReward?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expired_at")
    stringAdapter.toJson(writer, value_.expiredAt)
    writer.endObject()
  }
}
