/*
 * Converts GiftMetadata to and from JSON, mapping snake_case keys onto the Kotlin properties
 * through one options table. Five fields are required, and only display_price may be absent or
 * null. fromJson records in a bit mask whether display_price was seen. It then uses either the
 * primary constructor or a reflective defaults constructor cached in constructorRef.
 */
package com.pribetix.chat.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


class ChatMetadata_GiftMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMetadata.GiftMetadata>() {
  /**
   * The index order here must match the when branches: gift_id is 0 and message is 5.
   * display_price sits at 3, matching mask bit 3 and its parameter position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gift_id", "gift_name", "gift_image_url",
      "display_price", "price", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "displayPrice")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(),
      "price")

  @Volatile
  private var constructorRef: Constructor<ChatMetadata.GiftMetadata>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(ChatMetadata.GiftMetadata)"
  }

  override fun fromJson(reader: JsonReader): ChatMetadata.GiftMetadata {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var displayPrice: String? = null
    var price: Double? = null
    var message: String? = null
    reader.beginObject()
    // All bits start set. A set bit tells the defaults constructor to use that parameter's
    // default, and only bit 3 (displayPrice) is ever cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "gift_id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "gift_name", reader)
        }
        2 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "gift_image_url", reader)
        }
        3 -> {
          displayPrice = nullableStringAdapter.fromJson(reader)
          // Clears bit 3 even when the JSON value is null: -1 and -9 gives -9, which is
          // 0xfffffff7. An explicit null is therefore passed as is rather than defaulted.
          mask0 = mask0 and -9
        }
        4 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        }
        5 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
      }
    }
    reader.endObject()
    // Equal only when display_price was seen, so every argument is known and the ordinary
    // constructor is enough. Required fields still fail one by one if missing.
    if (mask0 == 0xfffffff7.toInt()) {
      return ChatMetadata.GiftMetadata(
          id = id ?: throw Util.missingProperty("id", "gift_id", reader),
          name = name ?: throw Util.missingProperty("name", "gift_name", reader),
          image = image ?: throw Util.missingProperty("image", "gift_image_url", reader),
          displayPrice = displayPrice,
          price = price ?: throw Util.missingProperty("price", "price", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader)
      )
    } else {
      // display_price was absent: go through the synthetic constructor that applies default arguments
      val localConstructor: Constructor<ChatMetadata.GiftMetadata> = this.constructorRef
          ?: ChatMetadata.GiftMetadata::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker. mask0 is
      // still -1 here, so bit 3 selects displayPrice's default of null.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "gift_id", reader),
          name ?: throw Util.missingProperty("name", "gift_name", reader),
          image ?: throw Util.missingProperty("image", "gift_image_url", reader),
          displayPrice,
          price ?: throw Util.missingProperty("price", "price", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChatMetadata.GiftMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gift_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("gift_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("gift_image_url")
    stringAdapter.toJson(writer, value_.image)
    writer.name("display_price")
    // display_price is always named. Whether a null value is actually written depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.displayPrice)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
