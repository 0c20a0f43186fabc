package com.pribetix.platform.gateway.responses

import androidx.fragment.app.m_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.MoshiUtil

class VoucherDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherDetail>() {
    /**
     * Branch numbers in fromJson follow this order: 0 is id, 1 is code. Reordering the names
     * without the branches swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = m_2.b(35, "GeneratedJsonAdapter(VoucherDetail)", "toString(...)")

    override fun fromJson(reader: JsonReader): VoucherDetail {
        reader.c()
        var id: Long? = null
        var code: String? = null
        while (reader.n()) {
            when (reader.f0(options)) {
                -1 -> {
                    reader.i0()
                    reader.j0()
                }

                // An explicit null throws here, while an absent key is caught later by
                // missingProperty. A repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
            }
        }
        reader.f()
        return VoucherDetail(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, detail: VoucherDetail?) {
        // Null is refused rather than written. Callers needing nullable output wrap this adapter
        // with nullSafe().
        detail ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.t("id")
        longAdapter.toJson(writer, detail.id)
        writer.t("code")
        stringAdapter.toJson(writer, detail.code)
        writer.l()
    }
}
