/*
 * Reads and writes the JSON wrapper object whose only key, referral_claim, holds a
 * ReferralClaimDetailResponse, leaving the nested object to whatever adapter the supplied Moshi
 * returns for that type. Keys may arrive in any order. Unknown keys are skipped, and the claim is
 * checked only after the object closes, so a missing key fails at the end and not mid-stream.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralClaimResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralClaimResponse>() {
  /**
   * Index 0 in this table is the only name fromJson treats as known.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referral_claim")

  private val referralClaimDetailResponseAdapter: JsonAdapter<ReferralClaimDetailResponse> =
      moshi.adapter(ReferralClaimDetailResponse::class.java, emptySet(), "referralClaim")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReferralClaimResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReferralClaimResponse {
    var referralClaim: ReferralClaimDetailResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, and a repeated key simply overwrites the earlier
        // value.
        0 -> referralClaim = referralClaimDetailResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralClaim", "referral_claim", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralClaimResponse(
        referralClaim = referralClaim ?: throw Util.missingProperty("referralClaim",
            "referral_claim", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferralClaimResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referral_claim")
    referralClaimDetailResponseAdapter.toJson(writer, value_.referralClaim)
    writer.endObject()
  }
}
