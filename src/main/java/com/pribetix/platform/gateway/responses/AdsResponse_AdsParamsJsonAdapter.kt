/*
 * Reads and writes an ad parameters object that holds one optional schedule, through Moshi.
 * fromJson records which keys appeared in a bit mask. If every property was seen, it calls the
 * constructor directly. Otherwise it goes through the synthetic defaults constructor, so absent
 * properties take their declared defaults. That reflective constructor is looked up on first need
 * and cached in a volatile field.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.platform.gateway.responses.AdsResponse.AdsParams
import com.pribetix.platform.gateway.responses.AdsResponse.Schedule
import java.lang.reflect.Constructor

class AdsResponse_AdsParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("schedule")

  private val nullableScheduleAdapter: JsonAdapter<Schedule?> =
      moshi.adapter(Schedule::class.java, emptySet(), "schedule")

  @Volatile
  private var constructorRef: Constructor<AdsParams>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.AdsParams)"

  override fun fromJson(reader: JsonReader): AdsParams {
    var schedule: Schedule? = null
    // All bits start set. Reading schedule clears bit 0, and the defaults constructor treats any
    // bit still set as use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          schedule = nullableScheduleAdapter.fromJson(reader)
          // An explicit JSON null still counts as present, so schedule stays null rather than
          // taking its default.
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is every bit set except bit 0, meaning schedule was read. An object with only unknown
    // keys leaves mask0 at -1 and takes the reflective path.
    if (mask0 == -2) {
      return AdsParams(
          schedule = schedule
      )
    }
    // Absent properties keep their default values via the synthetic defaults constructor.
    val localConstructor: Constructor<AdsParams> = this.constructorRef ?:
        AdsParams::class.java.getDeclaredConstructor(Schedule::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter of the synthetic constructor.
    return localConstructor.newInstance(
        schedule,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdsParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("schedule")
    nullableScheduleAdapter.toJson(writer, value_.schedule)
    writer.endObject()
  }
}
