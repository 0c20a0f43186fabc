/*
 * Maps VideoResponse to and from a JSON object with seven required keys. fromJson reads the keys
 * in any order and hands scalar values to shared string and int adapters. The cover_image,
 * uploader and links objects go to their own adapters. Missing keys are checked once the object is
 * closed. toJson writes all seven keys back in declaration order, so the output order does not
 * depend on the input order.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VideoResponse>() {
    /**
     * The positions here are the indices selectName returns: 0 id, 1 title, 2 duration, 3
     * publish_date, 4 cover_image, 5 uploader and 6 links. Reordering this list without updating
     * the when branches would store values in the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "duration", "publish_date", "cover_image", "uploader",
            "links")

    /**
     * Shared by id, title and publishDate. publishDate stays as plain text and is not parsed into
     * a date here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * duration must be a JSON number that fits in an Int. The reader rejects values such as 2.5 or
     * 3000000000 instead of rounding or truncating them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "duration")

    /**
     * Each nested adapter is looked up once, when this adapter is built. A parsing error inside a
     * cover image, uploader or links object surfaces from this fromJson call.
     */
    private val coverImageAdapter: JsonAdapter<CoverImageResponse> = moshi.adapter(
            CoverImageResponse::class.java, emptySet(), "coverImage")
    private val uploaderAdapter: JsonAdapter<UploaderResponse> = moshi.adapter(
            UploaderResponse::class.java, emptySet(), "uploader")
    private val linksAdapter: JsonAdapter<LinkResponse> = moshi.adapter(LinkResponse::class.java,
            emptySet(), "links")

    override fun fromJson(reader: JsonReader): VideoResponse {
        // Every local starts as null, so after the loop a null means the key never appeared. A
        // JSON null for a present key is already rejected inside the loop.
        var id: String? = null
        var title: String? = null
        var duration: Int? = null
        var publishDate: String? = null
        var coverImage: CoverImageResponse? = null
        var uploader: UploaderResponse? = null
        var links: LinkResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps the later value. An unknown key returns -1 and is skipped
            // together with its value, whatever the value's shape.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                3 -> publishDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishDate",
                        "publish_date", reader)
                4 -> coverImage = coverImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
                        "cover_image", reader)
                5 -> uploader = uploaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploader",
                        "uploader", reader)
                6 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                        "links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // The object must be fully consumed before missing keys are reported. The first missing
        // key in constructor order is named; for example, an object lacking both duration and
        // links reports duration.
        reader.endObject()
        return VideoResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title",
                        reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration",
                        reader),
                publishDate = publishDate ?: throw Util.missingProperty("publishDate",
                        "publish_date", reader),
                coverImage = coverImage ?: throw Util.missingProperty("coverImage",
                        "cover_image", reader),
                uploader = uploader ?: throw Util.missingProperty("uploader", "uploader",
                        reader),
                links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoResponse?) {
        // Nulls are refused here; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and nested objects are written
        // through their own adapters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("publish_date")
        stringAdapter.toJson(writer, value.publishDate)
        writer.name("cover_image")
        coverImageAdapter.toJson(writer, value.coverImage)
        writer.name("uploader")
        uploaderAdapter.toJson(writer, value.uploader)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * 37 fits the 35-character label: 21 for the prefix, 13 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VideoResponse").append(')')
    }
}
