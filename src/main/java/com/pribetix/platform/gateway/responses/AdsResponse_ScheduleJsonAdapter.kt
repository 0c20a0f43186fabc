/*
 * Reads and writes AdsResponse.Schedule as a JSON object whose one known key, "preroll" in lower
 * case, holds a nested PreRoll handled by Moshi's PreRoll adapter. fromJson passes the nested
 * object to that adapter. It then chooses a constructor by whether the key was present.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdsResponse_ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<AdsResponse.Schedule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preroll")
  private val nullablePreRollAdapter: JsonAdapter<AdsResponse.PreRoll?> =
      moshi.adapter(AdsResponse.PreRoll::class.java,
      emptySet(), "preRoll")

  @Volatile
  private var constructorRef: Constructor<AdsResponse.Schedule>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.Schedule)"

  override fun fromJson(reader: JsonReader): AdsResponse.Schedule {
    var preRoll: AdsResponse.PreRoll? = null
    // A cleared bit 0 means "preroll" was read; a set bit asks the defaults constructor for the
    // property's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          preRoll = nullablePreRollAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"preroll": {"tag": "x"}} clears bit 0 to -2 and uses the ordinary constructor.
    // {"other": 1} skips the unknown key, keeps -1 and falls through to the defaults constructor.
    if (mask0 == 1.inv()) {
      return AdsResponse.Schedule(
          preRoll = preRoll)
    }
    // Missing properties take their defaults through the synthetic constructor.
    val localConstructor: Constructor<AdsResponse.Schedule> = this.constructorRef
        ?: AdsResponse.Schedule::class.java.getDeclaredConstructor(
            AdsResponse.PreRoll::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(preRoll, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: AdsResponse.Schedule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preroll")
    nullablePreRollAdapter.toJson(writer, value.preRoll)
    writer.endObject()
  }
}
