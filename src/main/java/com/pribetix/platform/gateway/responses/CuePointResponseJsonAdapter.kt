/*
 * Reads and writes CuePointResponse as a JSON object with the keys type, cue_point and
 * display_targeting. type and cue_point are required and may not be null, while display_targeting
 * may be absent or null. fromJson collects values into locals and records in a bitmask whether the
 * defaulted display_targeting key was seen. That mask decides between the plain constructor and a
 * cached reflective constructor that lets Kotlin apply the declared default.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CuePointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CuePointResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "cue_point",
      "display_targeting")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adsType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "cuePointInSeconds")

  private val nullableListOfDisplayTargetingResponseAdapter: JsonAdapter<List<DisplayTargetingResponse>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, DisplayTargetingResponse::class.java),
      emptySet(), "displayTargeting")

  override fun toString(): String = "GeneratedJsonAdapter(CuePointResponse)"

  /**
   * Caches the defaults constructor after its first lookup; it is volatile so other threads see
   * it, and a race only means the same constructor is looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<CuePointResponse>? = null

  override fun fromJson(reader: JsonReader): CuePointResponse {
    var adsType: String? = null
    var cuePointInSeconds: Long? = null
    var displayTargeting: List<DisplayTargetingResponse>? = null
    reader.beginObject()
    // Starts with every bit set; bit 2 stands for display_targeting, the third constructor
    // parameter, and a set bit means it still needs its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adsType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adsType", "type", reader)
        1 -> {
          cuePointInSeconds = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cuePointInSeconds", "cue_point", reader)
        }
        2 -> {
          // An explicit JSON null is accepted here and still clears the bit, so the field is set
          // to null instead of taking the default.
          displayTargeting = nullableListOfDisplayTargetingResponseAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if display_targeting appeared, -1 and -5 gives -5 and the direct call runs; if it
    // was absent, the mask stays -1 and the reflective path passes it on so the declared default
    // is used.
    return if (mask0 == -5) {
      // All parameters with defaults are set, invoke the constructor directly
      CuePointResponse(
          adsType = adsType ?: throw Util.missingProperty("adsType", "type", reader),
          cuePointInSeconds = cuePointInSeconds ?: throw
              Util.missingProperty("cuePointInSeconds", "cue_point", reader),
          displayTargeting = displayTargeting
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CuePointResponse> = this.constructorRef ?:
          CuePointResponse::class.java.getDeclaredConstructor(String::class.java, Long::class.java,
              List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker parameter, which only tells this constructor's
      // signature apart.
      localConstructor.newInstance(
          adsType ?: throw Util.missingProperty("adsType", "type", reader),
          cuePointInSeconds ?: throw Util.missingProperty("cuePointInSeconds", "cue_point",
              reader),
          displayTargeting,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CuePointResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.adsType)
    writer.name("cue_point")
    longAdapter.toJson(writer, value.cuePointInSeconds)
    // The key is written even when the list is null; whether it stays in the output depends on the
    // writer's serializeNulls setting.
    writer.name("display_targeting")
    nullableListOfDisplayTargetingResponseAdapter.toJson(writer, value.displayTargeting)
    writer.endObject()
  }
}
