/*
 * Moshi adapter for AdsParamsMoshi that reads the optional tag key and writes it back, including a
 * null tag. A bit mask records which constructor parameters were absent, so that Kotlin's default
 * values can apply.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Ads parameters de-serialized from JSON.
 */
class AdsParamsMoshiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsParamsMoshi>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tag")
    /**
     * Marked volatile so a constructor cached by one thread is visible to other threads.
     * Concurrent first calls may each look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdsParamsMoshi>? = null

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(AdsParamsMoshi)") }
    }

    override fun fromJson(reader: JsonReader): AdsParamsMoshi {
        var tag: String? = null
        // All bits set means every parameter uses its default. Reading tag clears bit 0, so
        // {"tag":"x"} ends with mask -2 while {} leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The primary constructor runs only when tag was read. Otherwise, the synthetic defaults
        // constructor taking the values, the mask and a marker is looked up once and cached.
        return if (mask0 == 0xfffffffe.toInt()) {
            AdsParamsMoshi(
                tag = tag
            )
        } else {
            val localConstructor: Constructor<AdsParamsMoshi> = this.constructorRef ?:
                AdsParamsMoshi::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                tag,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsParamsMoshi?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
