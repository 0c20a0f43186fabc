/*
 * Converts VoucherErrorResponse to and from JSON, reading five optional keys. fromJson walks the
 * object, copies each recognised key into a local variable and skips anything else. Every field is
 * nullable, so fromJson has no missing-key or null checks. toJson always names all five keys in a
 * fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoucherErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherErrorResponse>() {
    /**
     * Positions 0 to 4 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_code", "error_message", "error_title", "redirect_url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")
    /**
     * javaObjectType gives the boxed Integer, so a JSON null can map to a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(VoucherErrorResponse)"

    override fun fromJson(reader: JsonReader): VoucherErrorResponse {
        reader.beginObject()
        var error: String? = null
        var code: Int? = null
        var message: String? = null
        var title: String? = null
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and value keeps unrecognised fields from breaking the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null simply leaves the field null here, with no exception.
                0 -> error = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableIntAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> redirectUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so an empty object {} yields a response whose five
        // fields are all null.
        return VoucherErrorResponse(
            error = error,
            code = code,
            message = message,
            title = title,
            redirectUrl = redirectUrl
        )
    }

    override fun toJson(writer: JsonWriter, response: VoucherErrorResponse?) {
        // The response object itself must not be null, even though each of its fields may be.
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Whether null fields are actually written depends on the writer's serializeNulls setting.
        writer.name("error")
        nullableStringAdapter.toJson(writer, response.error)
        writer.name("error_code")
        nullableIntAdapter.toJson(writer, response.code)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, response.message)
        writer.name("error_title")
        nullableStringAdapter.toJson(writer, response.title)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, response.redirectUrl)
        writer.endObject()
    }
}
