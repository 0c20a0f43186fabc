/*
 * Converts between TvcReplacementSetting and a JSON object with three optional keys, sharing one
 * nullable Long adapter between both threshold fields. fromJson clears one mask bit for each key
 * it reads. Unless all three keys arrived, it calls a reflected defaults constructor cached in
 * constructorRef, so absent keys take the class defaults.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class TvcReplacementSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TvcReplacementSetting>() {
  /**
   * Positions 0, 1 and 2 are selectName's results and also the mask bits cleared below; any other
   * key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tvcr_cue_out_threshold",
      "cue_distant_future_threshold_second", "cue_distant_past_threshold_second")

  private val nullableTvcrCueOutThresholdResponseAdapter:
      JsonAdapter<TvcrCueOutThresholdResponse?> = moshi.adapter(TvcrCueOutThresholdResponse::class.java,
      emptySet(), "tvcrCueOutThreshold")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "futureThreshold")

  @Volatile
  private var constructorRef: Constructor<TvcReplacementSetting>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TvcReplacementSetting)"

  override fun fromJson(reader: JsonReader): TvcReplacementSetting {
    var tvcrCueOutThreshold: TvcrCueOutThresholdResponse? = null
    var futureThreshold: Long? = null
    var pastThreshold: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null is accepted here and the bit is still cleared, so an explicit null is passed
          // through rather than replaced by the default.
          tvcrCueOutThreshold = nullableTvcrCueOutThresholdResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          futureThreshold = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pastThreshold = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when all three keys were read: -1 with bits 0 to 2 cleared is 0xfffffff8
    // (-8).
    return if (mask0 == 0xfffffff8.toInt()) {
      TvcReplacementSetting(
          tvcrCueOutThreshold = tvcrCueOutThreshold,
          futureThreshold = futureThreshold,
          pastThreshold = pastThreshold
      )
    } else {
      // With only cue_distant_past_threshold_second present, mask0 is 0xfffffffb. Bits 0 and 1
      // remain set, so tvcrCueOutThreshold and futureThreshold take their null defaults.
      val localConstructor: Constructor<TvcReplacementSetting> = this.constructorRef ?:
          TvcReplacementSetting::class.java.getDeclaredConstructor(TvcrCueOutThresholdResponse::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the parameter typed by Util.DEFAULT_CONSTRUCTOR_MARKER.
      localConstructor.newInstance(
          tvcrCueOutThreshold,
          futureThreshold,
          pastThreshold,
          mask0,
          null
      )
    }
  }

  /**
   * All three names are written even when fields are null. Whether the null entries appear depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TvcReplacementSetting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tvcr_cue_out_threshold")
    nullableTvcrCueOutThresholdResponseAdapter.toJson(writer, value_.tvcrCueOutThreshold)
    writer.name("cue_distant_future_threshold_second")
    nullableLongAdapter.toJson(writer, value_.futureThreshold)
    writer.name("cue_distant_past_threshold_second")
    nullableLongAdapter.toJson(writer, value_.pastThreshold)
    writer.endObject()
  }
}
