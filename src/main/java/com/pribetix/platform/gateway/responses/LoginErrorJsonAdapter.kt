/*
 * Converts LoginError to and from JSON with the keys error_code, error_message and message.
 * fromJson collects the values in nullable locals and builds the object after endObject. No key is
 * required: a missing error_code becomes 0, and the two strings default to null. toJson writes all
 * three keys in a fixed order, and the computed errorMessage is not written.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NON_NULL_USED_AS_EXPECT_ANNOTATION_ARGUMENT", "USELESS_CAST")
public class LoginErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error_code",
        "error_message", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error_message")

    public override fun fromJson(reader: JsonReader): LoginError {
        var errorCode: Int? = null
        var error_message: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only error_code can fail: an explicit null raises unexpectedNull, reported under
                // the Kotlin name errorCode and the JSON name error_code.
                0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "error_code", reader)

                1 -> error_message = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginError(
            errorCode = errorCode ?: 0,
            error_message = error_message,
            message = message
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LoginError?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_message")
        nullableStringAdapter.toJson(writer, value_.error_message)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the result: 21 for the prefix, 10 for LoginError and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("LoginError").append(')')
        }
}
