package com.pribetix.platform.gateway.responses

import com.squareup.moshi.d0
import com.squareup.moshi.i0.c_2
import com.squareup.moshi.r
import com.squareup.moshi.u
import com.squareup.moshi.z

class ReferralClaimDetailResponseJsonAdapter(moshi: d0) : r<ReferralClaimDetailResponse>() {

    private val options: u.a = u.a.a("title", "description")

    private val stringAdapter: r<String> = moshi.f(
        String::class.java, emptySet(), "title"
    )

    override fun toString() = "GeneratedJsonAdapter(ReferralClaimDetailResponse)"

    override fun fromJson(reader: u): ReferralClaimDetailResponse {
        reader.b()
        // Null means not yet read; both must be set once the loop ends.
        var titleIndex: String? = null
        var descriptionIndex: String? = null
        while (reader.f()) {
            when (reader.u(options)) {
                -1 -> {
                    reader.w()
                    reader.x()
                }
                // A JSON null throws at once, naming both the property and its JSON key.
                0 -> titleIndex = stringAdapter.fromJson(
                    reader
                ) ?: throw c_2.p("title", "title", reader)
                1 -> descriptionIndex = stringAdapter.fromJson(
                    reader
                ) ?: throw c_2.p("description", "description", reader)
            }
        }
        reader.e()
        // Absent keys throw here; title is checked first, so when both are missing only title is
        // reported.
        return ReferralClaimDetailResponse(
            titleIndex
                ?: throw c_2.i("title", "title", reader), descriptionIndex
                ?: throw c_2.i("description", "description", reader)
        )
    }

    /**
     * A null value is rejected rather than written; keys match those fromJson reads.
     */
    override fun toJson(writer: z, value_: ReferralClaimDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("title")
        stringAdapter.toJson(writer, value_.title)
        writer.i("description")
        stringAdapter.toJson(writer, value_.description)
        writer.f()
    }
}
