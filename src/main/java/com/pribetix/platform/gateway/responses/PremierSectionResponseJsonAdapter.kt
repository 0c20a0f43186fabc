/*
 * Turns PremierSectionResponse into a JSON object and back, using the keys title, data_source and
 * contents. fromJson reads keys in any order into nullable locals. It rejects explicit nulls at
 * once, rejects missing keys after the object closes, and skips unknown keys. Each item in
 * contents is decoded by the adapter Moshi finds for PremierSectionItemResponse, so an error in an
 * item is thrown from inside the list decode. toJson writes the three keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PremierSectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PremierSectionResponse>() {
    /**
     * selectName returns indices in this order: title is 0, data_source 1 and contents 2. The when
     * branches below depend on that.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "data_source", "contents")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The list type is built with Types.newParameterizedType, so Moshi keeps the element type and
     * picks the item adapter for each element.
     */
    private val listOfPremierSectionItemResponseAdapter:
            JsonAdapter<List<PremierSectionItemResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PremierSectionItemResponse::class.java), emptySet(), "contents")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PremierSectionResponse").append(')') }

    override fun fromJson(reader: JsonReader): PremierSectionResponse {
        var title: String? = null
        var dataSource: String? = null
        var contents: List<PremierSectionItemResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    // data_source uses the same String adapter as title.
                    dataSource = stringAdapter.fromJson(reader)
                    if (dataSource == null) {
                        throw unexpectedNull("dataSource", "data_source", reader)
                    }
                }
                2 -> {
                    contents = listOfPremierSectionItemResponseAdapter.fromJson(reader)
                    // An explicit null list is rejected, but an empty array passes and gives an
                    // empty contents list.
                    if (contents == null) {
                        throw unexpectedNull("contents", "contents", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key is skipped whole, even when it is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here, after the whole object is read, so the error is
        // thrown after any item errors in contents.
        return PremierSectionResponse(
            title = title ?: throw missingProperty("title", "title", reader),
            dataSource = dataSource ?: throw missingProperty("dataSource", "data_source", reader),
            contents = contents ?: throw missingProperty("contents", "contents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremierSectionResponse?) {
        // A null top-level value is refused unless this adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("data_source")
        stringAdapter.toJson(writer, value_.dataSource)
        writer.name("contents")
        listOfPremierSectionItemResponseAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }
}
