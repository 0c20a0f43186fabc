/*
 * Moshi adapter that reads and writes AdsMoshi, whose android_tv object is required. Reading walks
 * the object's names, hands android_tv to the AndroidTvMoshi adapter taken from the Moshi
 * instance, and skips any other key. Writing emits that single field.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * To de-serialize JSON expected from api call
 * which contains AndroidTv
 */
class AdsMoshiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsMoshi>() {
    /**
     * Index 0 in this option list corresponds to the 0 branch of the name switch, so the two must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android_tv")
    private val androidTvMoshiAdapter: JsonAdapter<AndroidTvMoshi> =
        moshi.adapter(AndroidTvMoshi::class.java, emptySet(), "androidTv")

    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(AdsMoshi)") }
    }

    override fun fromJson(reader: JsonReader): AdsMoshi {
        var androidTv: AndroidTvMoshi? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of being stored. A repeated key overwrites
                    // the earlier value.
                    androidTv = androidTvMoshiAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "androidTv",
                        "android_tv",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without android_tv, such as {}, throws only after the whole object has been
        // consumed.
        return AdsMoshi(
            androidTv = androidTv ?: throw Util.missingProperty(
                "androidTv",
                "android_tv",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdsMoshi?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("android_tv")
        androidTvMoshiAdapter.toJson(writer, value_.androidTv)
        writer.endObject()
    }
}
