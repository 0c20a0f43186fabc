/*
 * Converts a product catalog JSON object to and from ProductCatalogResponse using Moshi. Six
 * properties are required: id, name, price, undiscounted_price, description and highlighted. For
 * these, fromJson distinguishes a JSON null, thrown as unexpectedNull while reading, from an
 * absent name, thrown as missingProperty when building the result. google_product_id and
 * color_theme may be null or absent, and toJson writes all eight names in options order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.pribetix.platform.gateway.responses.SectionsListResponse.ProductCatalogResponse
import com.squareup.moshi.internal.Util

class SectionsListResponse_ProductCatalogResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProductCatalogResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "price",
      "undiscounted_price",
      "description",
      "google_product_id",
      "color_theme",
      "highlighted")

  @Suppress("UNCHECKED_CAST")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * This non-null adapter is labelled "name" but is shared by name, price, undiscounted_price and
   * description.
   */
  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "googleProductId")

  /**
   * javaPrimitiveType requests the primitive boolean adapter, so highlighted must be JSON true or
   * false.
   */
  @Suppress("UNCHECKED_CAST")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "highlighted")

  /**
   * The capacity of 65 is 21 for the prefix, 43 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("SectionsListResponse.ProductCatalogResponse").append(')') 
  }

  override fun fromJson(reader: JsonReader): ProductCatalogResponse {
    var id: Long? = null
    var name: String? = null
    var price: String? = null
    var unDiscountedPrice: String? = null
    var description: String? = null
    var googleProductId: String? = null
    var colorTheme: String? = null
    var highlighted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }

        2 -> {
          price = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("price", "price", reader)
        }

        // The error names both the Kotlin property and its JSON key, because they differ for this
        // field.
        3 -> {
          unDiscountedPrice = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("unDiscountedPrice", "undiscounted_price", reader)
        }

        4 -> {
          description = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("description", "description", reader)
        }

        // These two nullable fields are the only ones that accept null and may be omitted
        // entirely.
        5 -> googleProductId = nullableStringAdapter.fromJson(reader)
        6 -> colorTheme = nullableStringAdapter.fromJson(reader)
        7 -> {
          highlighted = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("highlighted", "highlighted", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with every required name but no google_product_id builds normally
    // with googleProductId null, while omitting highlighted throws missingProperty.
    return ProductCatalogResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        unDiscountedPrice = unDiscountedPrice ?: throw Util.missingProperty("unDiscountedPrice", "undiscounted_price", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        googleProductId = googleProductId,
        colorTheme = colorTheme,
        highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted", reader)
    )
  }

  /**
   * Required properties are written through non-null adapters, so only googleProductId and
   * colorTheme can produce a JSON null.
   */
  override fun toJson(writer: JsonWriter, response: ProductCatalogResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, response.id)
    writer.name("name")
    stringAdapter.toJson(writer, response.name)
    writer.name("price")
    stringAdapter.toJson(writer, response.price)
    writer.name("undiscounted_price")
    stringAdapter.toJson(writer, response.unDiscountedPrice)
    writer.name("description")
    stringAdapter.toJson(writer, response.description)
    writer.name("google_product_id") 
    nullableStringAdapter.toJson(writer, response.googleProductId)
    writer.name("color_theme") 
    nullableStringAdapter.toJson(writer, response.colorTheme)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, response.highlighted)
    writer.endObject()
  }
}
