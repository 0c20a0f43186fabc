/*
 * Reads and writes PlaylistActualTypeMetaResponse as a JSON object with one key. fromJson tracks
 * which keys appeared in a bit mask. If every key appeared, it calls the primary constructor
 * directly. Otherwise it calls the synthetic defaults constructor through reflection, so the
 * Kotlin default is applied. That reflected constructor is cached in a volatile field and reused
 * across calls.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistActualTypeMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistActualTypeMetaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actual_type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "actualType")

    @Volatile
    private var constructorRef: Constructor<PlaylistActualTypeMetaResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistActualTypeMetaResponse)"

    override fun fromJson(reader: JsonReader): PlaylistActualTypeMetaResponse {
        var result: String? = null
        // All bits set means no field has been seen yet. Clearing bit 0 marks actual_type as
        // present, even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, so actual_type was present and no default is
        // needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return PlaylistActualTypeMetaResponse(result)
        }
        val constructorRef = this.constructorRef
                ?: PlaylistActualTypeMetaResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters to default. For example, {}
        // leaves mask -1 with bit 0 set, so actualType takes its declared default instead of null.
        return constructorRef.newInstance(result, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistActualTypeMetaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actual_type")
        nullableStringAdapter.toJson(writer, value_.actualType)
        writer.endObject()
    }
}
