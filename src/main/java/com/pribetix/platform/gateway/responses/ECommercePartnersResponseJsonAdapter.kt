/*
 * Reads and writes the object that holds the partner list under the key ecommerces. Each element
 * goes through the adapter that the supplied Moshi resolves for ECommercePartnerResponse, so one
 * bad element fails the whole read. All other keys are skipped.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ECommercePartnersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ECommercePartnersResponse>() {
  /**
   * Besides -1 for unknown keys, index 0 is the only result selectName can give here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ecommerces")

  /**
   * Passing the parameterized List type makes Moshi supply a list adapter that reads a JSON array
   * one element at a time.
   */
  private val listOfECommercePartnerResponseAdapter: JsonAdapter<List<ECommercePartnerResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ECommercePartnerResponse::class.java),
      emptySet(), "ecommerces")

  override fun toString(): String = "GeneratedJsonAdapter(ECommercePartnersResponse)"

  override fun fromJson(reader: JsonReader): ECommercePartnersResponse {
    var ecommerces: List<ECommercePartnerResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list, so only a JSON null or a missing key
        // fails.
        0 -> ecommerces =
            listOfECommercePartnerResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ecommerces", "ecommerces", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If ecommerces never appeared, the slot is still null and missingProperty reports the key.
    reader.endObject()
    return ECommercePartnersResponse(
        ecommerces = ecommerces ?: throw Util.missingProperty("ecommerces", "ecommerces", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ECommercePartnersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ecommerces")
    // The list is written as a JSON array under the same key it was read from.
    listOfECommercePartnerResponseAdapter.toJson(writer, value.ecommerces)
    writer.endObject()
  }
}
