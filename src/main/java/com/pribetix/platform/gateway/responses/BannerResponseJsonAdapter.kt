/*
 * Reads a banner JSON object field by field into BannerResponse and writes it back under the same
 * JSON names. Reading collects each field into a nullable local, rejects explicit nulls as it
 * goes, and, once the object ends, rejects any field that never appeared; unknown names are
 * skipped. The delegate adapters for stream lists, strings and string lists are resolved from the
 * supplied Moshi instance once, at construction.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [BannerResponse]; every property is required and non-null.
 */
internal class BannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerResponse>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * streams through 9 for serviceName, or -1 for a name that is not listed.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("streams", "bannerUrl", "bannerShowTime",
            "bannerHideTime", "bannerStartTime", "bannerEndTime", "capabilities", "eventName",
            "eventType", "serviceName")

    private val listOfStreamResponseAdapter: JsonAdapter<List<StreamResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            StreamResponse::class.java), emptySet(), "streams")

    /**
     * One String adapter is shared by all eight string fields: uri, the four times, eventName,
     * eventType and serviceName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uri")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "capabilities")

    /**
     * Describes the adapter for debugging; 36 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("BannerResponse").append(')')
    }

    /**
     * Each local stays null until its name is read, so a duplicate key later in the object
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BannerResponse {
        var streams: List<StreamResponse>? = null
        var uri: String? = null
        var showTime: String? = null
        var hideTime: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var capabilities: List<String>? = null
        var eventName: String? = null
        var eventType: String? = null
        var serviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // JSON names and Kotlin property names differ for some fields, so bannerUrl fills uri;
            // the error helpers receive both names, and their messages can show each.
            when (reader.selectName(options)) {
                0 -> streams = listOfStreamResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streams",
                        "streams", reader)
                1 -> uri =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "bannerUrl", reader)
                2 -> showTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTime",
                        "bannerShowTime", reader)
                3 -> hideTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideTime",
                        "bannerHideTime", reader)
                4 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "bannerStartTime", reader)
                5 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                        "bannerEndTime", reader)
                6 -> capabilities = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capabilities",
                        "capabilities", reader)
                7 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                        "eventName", reader)
                8 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
                        "eventType", reader)
                9 -> serviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceName",
                        "serviceName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // member name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the JSON is still null here and fails with missingProperty, while an
        // explicit null has already failed with unexpectedNull inside the loop; for example,
        // {"streams":[]} with no bannerUrl throws here for uri.
        return BannerResponse(
            streams = streams ?: throw Util.missingProperty("streams", "streams", reader),
            uri = uri ?: throw Util.missingProperty("uri", "bannerUrl", reader),
            showTime = showTime ?: throw Util.missingProperty("showTime", "bannerShowTime", reader),
            hideTime = hideTime ?: throw Util.missingProperty("hideTime", "bannerHideTime", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "bannerStartTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "bannerEndTime", reader),
            capabilities = capabilities ?: throw Util.missingProperty("capabilities", "capabilities", reader),
            eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
            eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
            serviceName = serviceName ?: throw Util.missingProperty("serviceName", "serviceName", reader)
        )
    }

    /**
     * Writes all ten members in a fixed order under the JSON names, not the property names, so the
     * output matches what fromJson expects.
     */
    override fun toJson(writer: JsonWriter, response: BannerResponse?) {
        // A null value is not written as JSON null; a caller that needs null support must wrap
        // this adapter.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streams")
        listOfStreamResponseAdapter.toJson(writer, response.streams)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, response.uri)
        writer.name("bannerShowTime")
        stringAdapter.toJson(writer, response.showTime)
        writer.name("bannerHideTime")
        stringAdapter.toJson(writer, response.hideTime)
        writer.name("bannerStartTime")
        stringAdapter.toJson(writer, response.startTime)
        writer.name("bannerEndTime")
        stringAdapter.toJson(writer, response.endTime)
        writer.name("capabilities")
        listOfStringAdapter.toJson(writer, response.capabilities)
        writer.name("eventName")
        stringAdapter.toJson(writer, response.eventName)
        writer.name("eventType")
        stringAdapter.toJson(writer, response.eventType)
        writer.name("serviceName")
        stringAdapter.toJson(writer, response.serviceName)
        writer.endObject()
    }
}
