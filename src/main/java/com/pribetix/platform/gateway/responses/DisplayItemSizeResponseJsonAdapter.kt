/*
 * Converts DisplayItemSizeResponse to and from a JSON object with two integer fields, width and
 * height, through Moshi. fromJson matches each key against a prebuilt options table and reads the
 * value through one shared Int adapter into a nullable local. It builds the response only after
 * the object closes. toJson writes both fields in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DisplayItemSizeResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DisplayItemSizeResponse>() {

    /**
     * Positions here must match the when branches in fromJson: 0 is width and 1 is height, so
     * reordering swaps the fields.
     */
    private val options = JsonReader.Options.of(
            "width",
            "height")

    /**
     * The same adapter serves both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): DisplayItemSizeResponse {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once instead of counting as absent.
                    val value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                            "width", reader)
                    width = value_
                }
                1 -> {
                    val value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    height = value_
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only after the whole object is read; for example, {"width": 3}
        // fails here on height.
        return DisplayItemSizeResponse(
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DisplayItemSizeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    /**
     * 45 is only the builder's starting capacity, not a length limit.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("DisplayItemSizeResponse")
        append(')')
    }
}
