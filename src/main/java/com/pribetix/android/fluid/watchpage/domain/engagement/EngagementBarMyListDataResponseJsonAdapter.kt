/*
 * Reads and writes the add-to-list payload as an object with one "links" key, and hands the nested
 * value to the adapter for the link response. Other keys are skipped on read. A null or absent
 * "links" throws.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EngagementBarMyListDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngagementBarMyListDataResponse>() {
    /**
     * "links" is the only name matched and sits at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links")

    private val linksAdapter: JsonAdapter<MyListLinkResponse> =
            moshi.adapter<MyListLinkResponse>(MyListLinkResponse::class.java, emptySet(), "links")

    public override fun fromJson(reader: JsonReader): EngagementBarMyListDataResponse {
        var links: MyListLinkResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapter consumes the whole "links" value; a JSON null throws and
                    // names both the property and the key.
                    links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given {"other":1}, the loop skips "other", links stays null, and this throws a
        // missing-property error.
        return EngagementBarMyListDataResponse(links = links ?: throw
                Util.missingProperty("links", "links", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: EngagementBarMyListDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        // links is non-null by type, so the nested adapter always gets a value to write.
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(EngagementBarMyListDataResponse)"
}
