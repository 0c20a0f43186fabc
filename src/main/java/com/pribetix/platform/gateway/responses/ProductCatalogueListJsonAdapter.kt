/*
 * Reads and writes the top-level object whose featured_product_catalogs array becomes
 * ProductCatalogueList.list. Each catalogue goes through the ProductCatalogue adapter that the
 * supplied Moshi resolves, so one catalogue missing a required field fails the whole read. All
 * other keys are skipped.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductCatalogueListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductCatalogueList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("featured_product_catalogs")

  private val listOfProductCatalogueAdapter: JsonAdapter<List<ProductCatalogue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCatalogue::class.java),
      emptySet(), "list")

  override fun toString(): String = "GeneratedJsonAdapter(ProductCatalogueList)"

  override fun fromJson(reader: JsonReader): ProductCatalogueList {
    var list: List<ProductCatalogue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array is rejected, but an empty one yields an empty list.
        0 -> list = listOfProductCatalogueAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("list", "featured_product_catalogs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If featured_product_catalogs never appeared, list is still null and missingProperty reports
    // both the property and the key.
    return ProductCatalogueList(
        list ?: throw Util.missingProperty("list", "featured_product_catalogs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductCatalogueList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featured_product_catalogs")
    // The list is written under the JSON key, not under the property name list.
    listOfProductCatalogueAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
