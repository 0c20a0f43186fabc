/*
 * Converts LinkResponse to and from a JSON object whose only key, "self_web", carries deeplinkUrl.
 * fromJson records in a bit mask whether that key was read. If it was, the class constructor is
 * called directly. If not, a reflected defaults constructor is looked up once, cached, and given
 * the mask so the property's default is used. toJson writes the same single key through the shared
 * String adapter.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self_web")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deeplinkUrl")

    @Volatile
    private var constructorCache: Constructor<LinkResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LinkResponse)"

    override fun fromJson(reader: JsonReader): LinkResponse {
        var deeplinkUrl: String? = null
        // Every bit starts set, meaning "not seen"; reading self_web clears bit 0, so the mask
        // goes from -1 to -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deeplinkUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only property was present, so no default is needed. With the key absent the
        // mask stays -1, and bit 0 still set tells the defaults constructor to fill in deeplinkUrl
        // itself.
        if (mask0 == -2) {
            return LinkResponse(
                    deeplinkUrl
            )
        } else {
            // Synthetic defaults constructor, taking the presence mask and a marker
            var localConstructor: Constructor<LinkResponse>? = constructorCache
            if (localConstructor == null) {
                localConstructor =
                        LinkResponse::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = localConstructor
            }
            return localConstructor.newInstance(deeplinkUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self_web")
        stringAdapter.toJson(writer, value.deeplinkUrl)
        writer.endObject()
    }
}
