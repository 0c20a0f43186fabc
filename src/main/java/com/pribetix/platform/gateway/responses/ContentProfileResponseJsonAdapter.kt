/*
 * Moshi adapter converting ContentProfileResponse to and from a JSON object. Its only known key,
 * "profile", is handled by a nested ProfileResponse adapter obtained from the Moshi instance at
 * construction.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentProfileResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContentProfileResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("profile")

    private val profileResponseAdapter: JsonAdapter<ProfileResponse> =
            moshi.adapter<ProfileResponse>(ProfileResponse::class.java, emptySet(), "profile")

    /**
     * Reads keys until the object ends, decoding "profile" through the nested adapter and skipping
     * unknown names with their values. A null profile throws unexpectedNull at once. A missing one
     * throws missingProperty only after endObject, so the whole object is consumed first.
     */
    override fun fromJson(reader: JsonReader): ContentProfileResponse {
        reader.beginObject()
        var profile: ProfileResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> profile = profileResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("profile", "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentProfileResponse(
                profile ?: throw Util.missingProperty("profile", "profile", reader)
                )
    }

    /**
     * Emits {"profile": ...} through the nested adapter; null input throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ContentProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        profileResponseAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentProfileResponse)"
}
