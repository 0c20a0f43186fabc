/*
 * Maps a JSON catalogue object to ProductCatalogue and back. fromJson gathers the five keys in any
 * order, turning product_catalogs into products and color_theme into colorTheme. It then checks
 * that title, description and the list were all given. color_theme and tnc may be null or absent.
 * List elements go through whatever adapter the supplied Moshi resolves for Product.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductCatalogueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductCatalogue>() {
  /**
   * Positions in this list match the when branches in fromJson, so the two must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "product_catalogs", "color_theme", "tnc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfProductAdapter: JsonAdapter<List<Product>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "products")

  /**
   * This one nullable adapter reads and writes both colorTheme and tnc.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "colorTheme")

  override fun toString(): String = "GeneratedJsonAdapter(ProductCatalogue)"

  override fun fromJson(reader: JsonReader): ProductCatalogue {
    var title: String? = null
    var description: String? = null
    var products: List<Product>? = null
    var colorTheme: String? = null
    var tnc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // Because the property and key names differ here, the error names both products and
        // product_catalogs.
        2 -> products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "product_catalogs", reader)
        3 -> colorTheme = nullableStringAdapter.fromJson(reader)
        // Like colorTheme, tnc has no null check.
        4 -> tnc = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required arguments are checked in order. For example, an object with only title and
    // product_catalogs fails at description.
    return ProductCatalogue(
        title ?: throw Util.missingProperty("title", "title", reader),
        description ?: throw Util.missingProperty("description", "description",
            reader),
        products ?: throw Util.missingProperty("products", "product_catalogs", reader),
        colorTheme,
        tnc
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductCatalogue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("product_catalogs")
    // The products list is written back under product_catalogs, not under its property name.
    listOfProductAdapter.toJson(writer, value.products)
    writer.name("color_theme")
    nullableStringAdapter.toJson(writer, value.colorTheme)
    writer.name("tnc")
    nullableStringAdapter.toJson(writer, value.tnc)
    writer.endObject()
  }
}
