/*
 * Reads and writes PurchasedItemsMetaResponse as a JSON object with a single "count" key, and
 * hands the integer itself to an adapter obtained from Moshi. fromJson records in a bit mask
 * whether "count" appeared. If it did, the primary constructor is called directly. Otherwise a
 * reflective defaults constructor is looked up once, cached in a volatile field, and fills in the
 * default.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class PurchasedItemsMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchasedItemsMetaResponse>() {

    private val options = JsonReader.Options.of("count")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<PurchasedItemsMetaResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PurchasedItemsMetaResponse)"

    override fun fromJson(reader: JsonReader): PurchasedItemsMetaResponse {
        reader.beginObject()
        var count: Int? = null
        // All bits set means no known field has been seen yet, and bit 0 cleared means count was
        // present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, which the check below treats as
                    // every field present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            PurchasedItemsMetaResponse(
                count = count
            )
        } else {
            // Missing fields are filled in by the defaults constructor.
            val constructorRef = this.constructorRef ?:
                PurchasedItemsMetaResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults, and the trailing null fills the marker slot.
            constructorRef.newInstance(
                count,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PurchasedItemsMetaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
