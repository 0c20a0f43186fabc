/*
 * Parses and writes Plan objects whose JSON keys full_name and day_duration differ from the Kotlin
 * property names. fromJson records in a bit mask whether description was read. If it was, fromJson
 * calls Plan's constructor directly; otherwise it calls the defaults constructor that takes a mask
 * and a marker, so Plan supplies its own description. That constructor is looked up by reflection
 * once and cached in a volatile field shared across calls, and one String adapter serves name,
 * description and colorTheme.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanJsonAdapter(moshi: Moshi) : JsonAdapter<Plan>() {

  /**
   * This stays null until the first object without a description; concurrent first uses may each
   * repeat the reflective lookup, but each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Plan>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "full_name", "description",
      "day_duration", "color_theme")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dayDuration")

  override fun fromJson(reader: JsonReader): Plan {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var dayDuration: Int? = null
    var colorTheme: String? = null
    // -1 sets every bit, meaning each defaultable parameter starts out as use-the-default; bit 2
    // stands for description, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "full_name", reader)
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          // Clear the default bit of description, which was read.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> dayDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayDuration",
            "day_duration", reader)
        4 -> colorTheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorTheme",
            "color_theme", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -5, that is -1 with only bit 2 cleared: for example, reading description turns
    // -1 into -5 and this branch runs, while an object lacking it leaves -1 and falls through.
    if (mask0 == 0xfffffffb.toInt()) {
      // description was present, so the primary constructor can be used directly.
      return Plan(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "full_name", reader),
          description as String,
          dayDuration ?: throw Util.missingProperty("dayDuration", "day_duration",
              reader),
          colorTheme ?: throw Util.missingProperty("colorTheme", "color_theme", reader)
      )
    } else {
      // description was absent; the synthetic defaults constructor fills it in.
      val localConstructor: Constructor<Plan> = this.constructorRef
          ?: Plan::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the five values, the mask as an Int, then a
      // null marker; description is always null here, and the mask tells Plan to replace it.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "full_name", reader),
          description,
          dayDuration ?: throw Util.missingProperty("dayDuration", "day_duration", reader),
          colorTheme ?: throw Util.missingProperty("colorTheme", "color_theme", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Plan?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("full_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    // description is always written, so a Plan read without one writes out its default value.
    stringAdapter.toJson(writer, value.description)
    writer.name("day_duration")
    intAdapter.toJson(writer, value.dayDuration)
    writer.name("color_theme")
    stringAdapter.toJson(writer, value.colorTheme)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Plan)"
}
