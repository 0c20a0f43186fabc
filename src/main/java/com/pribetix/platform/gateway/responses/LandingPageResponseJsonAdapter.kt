/*
 * Reads and writes LandingPageResponse as a JSON object by matching keys against a fixed options
 * table and handing each value to a Moshi adapter for its type. fromJson gathers values into
 * nullable locals and records in a bit mask whether totalOngoingQuiz arrived. It then calls either
 * the plain constructor or a cached reflective defaults constructor. toJson always writes all
 * three keys in declaration order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LandingPageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LandingPageResponse>() {
  /**
   * Looked up only on the first parse that lacks totalOngoingQuiz, then reused; volatile so a
   * constructor cached by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<LandingPageResponse>? = null

  /**
   * The order of names here fixes the selectName results 0, 1 and 2 that fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "url", "totalOngoingQuiz")

  private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "show")

  private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "url")

  private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf(), "totalOngoingQuiz")

  /**
   * Capacity 41 is the exact length of GeneratedJsonAdapter(LandingPageResponse): 21 + 19 + 1
   * characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LandingPageResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LandingPageResponse {
    var show: Boolean? = null
    var url: String? = null
    // Starts at 0 rather than null so the defaults-constructor path has an Int to pass; that value
    // is ignored there because bit 2 is still set.
    var totalOngoingQuiz: Int? = 0
    // Bit 2 stays set while totalOngoingQuiz falls back to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull; a key given twice keeps its last value.
        0 -> show = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("show", "show", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        2 -> {
          totalOngoingQuiz = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalOngoingQuiz", "totalOngoingQuiz", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the count read, mask0 is -1 and ~4 = -5, which equals ~(1 shl 2), so the primary
    // constructor runs; for {"show":true,"url":"u"} it stays -1 and the else branch applies the
    // default.
    if (mask0 == (1 shl 2).inv()) {
      return LandingPageResponse(
          show = show ?: throw Util.missingProperty("show", "show", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          totalOngoingQuiz = totalOngoingQuiz as Int
      )
    } else {
      // Use the synthetic defaults constructor so that missing values get their declared defaults
      val localConstructor: Constructor<LandingPageResponse> = this.constructorRef ?:
          LandingPageResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; show and url stay required here and throw
      // missingProperty when absent.
      return localConstructor.newInstance(
          show ?: throw Util.missingProperty("show", "show", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          totalOngoingQuiz,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LandingPageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    booleanAdapter.toJson(writer, value.show)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("totalOngoingQuiz")
    intAdapter.toJson(writer, value.totalOngoingQuiz)
    writer.endObject()
  }
}
