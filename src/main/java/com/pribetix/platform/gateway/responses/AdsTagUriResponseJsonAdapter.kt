/*
 * Reads and writes AdsTagUriResponse as a JSON object with one optional "tag_uri" string. fromJson
 * records in a bitmask whether the key appeared. It then builds the object directly, or through a
 * cached reflective constructor that applies the default.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsTagUriResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdsTagUriResponse>() {
    /**
     * selectName returns 0 for "tag_uri" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_uri")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tagUri")

    @Volatile
    private var constructorRef: Constructor<AdsTagUriResponse>? = null

    override fun fromJson(reader: JsonReader): AdsTagUriResponse {
        var tagUri: String? = null
        // All bits set means every parameter uses its default; reading a field clears its bit, so
        // an absent key keeps bit 0 set and takes the else branch below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: call the primary constructor, else the one that fills in defaults
        if (mask0 == 0xfffffffe.toInt()) {
            return AdsTagUriResponse(tagUri)
        } else {
            val localConstructor: Constructor<AdsTagUriResponse>? = this.constructorRef;
            // Kotlin's default-argument constructor takes the parameters, then the mask, then a
            // marker passed as null; the lookup is stored in constructorRef so later calls skip
            // it.
            return (localConstructor ?: AdsTagUriResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
                tagUri,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsTagUriResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_uri")
        // A null tagUri is written as JSON null, which the writer drops unless serializeNulls is
        // on.
        nullableStringAdapter.toJson(writer, value_.tagUri)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdsTagUriResponse").append(')')
    }
}
