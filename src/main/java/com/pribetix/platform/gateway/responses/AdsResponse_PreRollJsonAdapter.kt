/*
 * Reads and writes AdsResponse.PreRoll as a JSON object whose only known key is "tag", a nullable
 * string. Unknown keys are skipped. fromJson tracks in mask0 whether "tag" appeared, so an omitted
 * tag takes its declared default rather than null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdsResponse_PreRollJsonAdapter(moshi: Moshi) : JsonAdapter<AdsResponse.PreRoll>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tag")

  @Volatile
  private var constructorRef: Constructor<AdsResponse.PreRoll>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.PreRoll)"

  override fun fromJson(reader: JsonReader): AdsResponse.PreRoll {
    var tag: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tag = nullableStringAdapter.fromJson(reader)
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
    // Example: {"tag": null} clears bit 0, giving -2, so PreRoll(tag = null) is built directly; {}
    // leaves -1 and goes to the defaults constructor.
    if (mask0 == 1.inv()) {
      return AdsResponse.PreRoll(
          tag = tag)
    }
    // Missing properties take their defaults through the synthetic constructor.
    val localConstructor: Constructor<AdsResponse.PreRoll> = this.constructorRef
        ?: AdsResponse.PreRoll::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    return localConstructor.newInstance(tag, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: AdsResponse.PreRoll?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value.tag)
    writer.endObject()
  }
}
