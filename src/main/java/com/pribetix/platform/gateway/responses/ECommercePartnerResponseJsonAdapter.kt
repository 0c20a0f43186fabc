/*
 * Converts between a JSON object and ECommercePartnerResponse, mapping the keys icon_url and
 * promo_text to iconUrl and promo. fromJson reads keys in any order into local nullable slots and
 * builds the response only once the object closes. toJson writes the keys back in a fixed order.
 * The keys id, title, icon_url and url must be present and non-null, while promo_text may be null
 * or absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ECommercePartnerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ECommercePartnerResponse>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson must keep
   * this order. For example, "url" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon_url", "url",
      "promo_text")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This adapter uses the same String type as stringAdapter but is declared nullable, so a JSON
   * null is stored as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promo")

  override fun toString(): String = "GeneratedJsonAdapter(ECommercePartnerResponse)"

  override fun fromJson(reader: JsonReader): ECommercePartnerResponse {
    // After the loop, a slot that is still null means the key never appeared. A key that appears
    // twice keeps its last value.
    var id: Long? = null
    var title: String? = null
    var iconUrl: String? = null
    var url: String? = null
    var promo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present but null fails here, and the error names both the
        // property and the key, such as iconUrl and icon_url.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "icon_url", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // promo has no null check, so it stays null whether promo_text is null or missing.
        4 -> promo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the next
          // name is read from the right place.
          reader.skipValue()
        }
      }
    }
    // A required slot that is still null at this point means the key was absent, which
    // missingProperty reports here.
    reader.endObject()
    return ECommercePartnerResponse(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        promo
    )
  }

  override fun toJson(writer: JsonWriter, value: ECommercePartnerResponse?) {
    if (value == null) {
      // Null is rejected, so callers that write nullable values must wrap this adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("promo_text")
    // When promo is null, whether promo_text appears in the output depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.promo)
    writer.endObject()
  }
}
