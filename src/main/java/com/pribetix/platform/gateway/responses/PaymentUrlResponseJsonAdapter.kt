package com.pribetix.platform.gateway.responses

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

import il.c_2

import kotlin.collections.h0_2

class PaymentUrlResponseJsonAdapter(moshi: e0_2) : r_2<PaymentUrlResponse>() {
  private val options: u_2.a_2 = u_2.a_2.a("payment_url")

  private val stringAdapter: r_2<String> =
      moshi.d(String::class.java, h0_2.c, "url")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentUrlResponse)"

  override fun fromJson(reader: u_2): PaymentUrlResponse {
    reader.d()
    var url: String? = null
    while (reader.j()) {
      // Index 0 matches "payment_url", the only name in options; -1 is any other name.
      when (reader.T(options)) {
        // An explicit null for payment_url throws rather than leaving url unset.
        0 -> url = stringAdapter.fromJson(reader) ?: throw c_2.o("url",
            "payment_url", reader)
        -1 -> {
          // Unknown name: skip both the name and its value
          reader.W()
          reader.X()
        }
      }
    }
    reader.g()
    // A missing payment_url also throws, so url is never null here.
    return PaymentUrlResponse(
        url = url ?: throw c_2.h("url", "payment_url", reader)
    )
  }

  override fun toJson(writer: a0_2, value_: PaymentUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("payment_url")
    stringAdapter.toJson(writer, value_.url)
    writer.h()
  }
}
