/*
 * Moshi adapter for ExploreForYouActionResponse, mapping the keys name, icon_url and url onto its
 * three string properties with one shared String adapter.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreForYouActionResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ExploreForYouActionResponse>() {

    /**
     * The option order fixes the selectName indices: 0 is name, 1 is icon_url, 2 is url and -1 is
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "icon_url", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

    /**
     * Each recognised key overwrites its local, so a repeated key keeps its last value, and
     * unknown keys are skipped with their values. A null for any field throws unexpectedNull
     * naming both the property and the JSON key; for example, "icon_url": null reports iconUrl and
     * icon_url.
     */
    override fun fromJson(reader: JsonReader): ExploreForYouActionResponse {
        reader.beginObject()
        var name: String? = null
        var iconUrl: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> iconUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                2 -> url = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence is checked only after endObject, in declaration order, so an object lacking both
        // name and url reports name first.
        reader.endObject()
        return ExploreForYouActionResponse(
                name ?: throw Util.missingProperty("name", "name", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                url ?: throw Util.missingProperty("url", "url", reader)
                )
    }

    /**
     * Writes the keys in the fixed order name, icon_url, url; null input throws.
     */
    override fun toJson(writer: JsonWriter, value_: ExploreForYouActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExploreForYouActionResponse)"
}
