/*
 * Converts RedeemRequest to and from JSON with Moshi, using the snake_case keys declared on the
 * data class. fromJson reads fields in any order into nullable locals, skips unknown keys, and
 * builds the object only when all five are present. toJson writes the five keys in a fixed order.
 * Both directions share one String adapter taken from the Moshi instance.
 */
package com.pribetix.platform.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.pribetix.platform.gateway.VoucherGatewayImpl.RedeemRequest

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class VoucherGatewayImpl_RedeemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemRequest>
    () {
  /**
   * selectName returns a name's index in this list, so the order here fixes the numbers in
   * fromJson's when branches, and changing one means changing the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("voucher_code",
      "appsflyer_id", "advertiser_id", "product_catalog_id", "visitor_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "voucherCode")

  public override fun fromJson(reader: JsonReader): RedeemRequest {
    var voucherCode: String? = null
    var appsflyerId: String? = null
    var advertiserId: String? = null
    var productCatalogId: String? = null
    var visitorId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, because each branch overwrites its local.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once and names both the Kotlin property and the JSON
          // key.
          voucherCode = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("voucherCode", "voucher_code", reader)
        }
        1 -> {
          appsflyerId = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("appsflyerId", "appsflyer_id", reader)
        }
        2 -> {
          advertiserId = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("advertiserId", "advertiser_id", reader)
        }
        3 -> {
          productCatalogId = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("productCatalogId", "product_catalog_id", reader)
        }
        4 -> {
          visitorId = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("visitorId", "visitor_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, including any nested object or
          // array, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which throws missingProperty here. For
    // example, an object with only voucher_code fails on appsflyer_id, the first missing key
    // checked.
    return RedeemRequest(
        voucherCode = voucherCode ?: throw missingProperty("voucherCode", "voucher_code", reader),
        appsflyerId = appsflyerId ?: throw missingProperty("appsflyerId", "appsflyer_id", reader),
        advertiserId = advertiserId ?: throw missingProperty("advertiserId", "advertiser_id",
            reader),
        productCatalogId = productCatalogId ?: throw missingProperty("productCatalogId",
            "product_catalog_id", reader),
        visitorId = visitorId ?: throw missingProperty("visitorId", "visitor_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RedeemRequest?): Unit {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voucher_code")
    stringAdapter.toJson(writer, value.voucherCode)
    writer.name("appsflyer_id")
    stringAdapter.toJson(writer, value.appsflyerId)
    writer.name("advertiser_id")
    stringAdapter.toJson(writer, value.advertiserId)
    writer.name("product_catalog_id")
    stringAdapter.toJson(writer, value.productCatalogId)
    writer.name("visitor_id")
    stringAdapter.toJson(writer, value.visitorId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("VoucherGatewayImpl.RedeemRequest").append(')') }
}
