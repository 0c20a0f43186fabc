/*
 * Converts between JSON objects and EngagementCapsuleIcon with Moshi. Both fields are nullable, so
 * a missing key or a null value never makes fromJson fail. toJson writes both keys in a fixed
 * order and rejects a null icon.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EngagementCapsuleIconJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementCapsuleIcon>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("capsule_icon_light_url", "capsule_icon_dark_url")

    /**
     * One adapter serves both URL fields, and it returns null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lightIconUrl")

    override fun fromJson(reader: JsonReader): EngagementCapsuleIcon {
        var lightIconUrl: String? = null
        var darkIconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lightIconUrl = nullableStringAdapter.fromJson(reader)
                1 -> darkIconUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null, so no missing-property check is needed.
        return EngagementCapsuleIcon(
            lightIconUrl = lightIconUrl,
            darkIconUrl = darkIconUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: EngagementCapsuleIcon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capsule_icon_light_url")
        // Whether a null URL comes out as an explicit JSON null depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.lightIconUrl)
        writer.name("capsule_icon_dark_url")
        nullableStringAdapter.toJson(writer, value_.darkIconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(EngagementCapsuleIcon)") }
    }
}
