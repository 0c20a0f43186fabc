/*
 * Converts VoucherDetail to and from a JSON object with exactly the keys "id" and "code". fromJson
 * reads the object key by key, matching each name against the options table. It keeps values in
 * local nullable variables and only builds the object once the whole object is consumed. toJson
 * writes the same two keys in a fixed order through the same two delegate adapters. The when
 * branches depend on the position of each name in options, so both must change together.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VoucherDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherDetail>() {
    /**
     * Index 0 is "id" and index 1 is "code", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(VoucherDetail)"

    override fun fromJson(reader: JsonReader): VoucherDetail {
        reader.beginObject()
        var id: Long? = null
        var code: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so extra server fields such as
                    // {"id":1,"code":"A","x":2} still parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here. A repeated key simply overwrites the earlier
                // value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        // An absent key fails only here, after the object is read. For example, {"code":"A"}
        // throws a missing-property error for id.
        return VoucherDetail(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, detail: VoucherDetail?) {
        // The adapter rejects a null value. A nullable VoucherDetail needs a nullSafe() wrapper.
        detail ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, detail.id)
        writer.name("code")
        stringAdapter.toJson(writer, detail.code)
        writer.endObject()
    }
}
