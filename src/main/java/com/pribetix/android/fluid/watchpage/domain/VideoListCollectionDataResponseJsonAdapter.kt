/*
 * Converts VideoListCollectionDataResponse to and from a JSON object holding a title string and a
 * videos array. fromJson collects both keys in any order and skips unknown ones. Only after
 * endObject does it check that neither key is missing. Each element of the array is decoded by the
 * adapter Moshi returns for List<VideoResponse>.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoListCollectionDataResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VideoListCollectionDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "videos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Asking for the parameterized List<VideoResponse> type gives a list adapter that decodes each
     * element as a VideoResponse. An error in any one video propagates and fails the whole
     * collection.
     */
    private val videoListAdapter: JsonAdapter<List<VideoResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoResponse::class.java),
            emptySet(), "videos")

    override fun fromJson(reader: JsonReader): VideoListCollectionDataResponse {
        var title: String? = null
        var videos: List<VideoResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is title and index 1 is videos, matching options. A repeated key keeps
                // its last value, and a null value throws unexpectedNull.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                // An empty videos array is accepted and yields an empty list; only a null or
                // absent array is rejected.
                1 -> videos = videoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videos", "videos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The title is checked before the videos, so an object lacking both keys reports title as
        // missing.
        return VideoListCollectionDataResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                videos = videos ?: throw Util.missingProperty("videos", "videos", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoListCollectionDataResponse?) {
        // Nulls are refused here; use nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("videos")
        videoListAdapter.toJson(writer, value.videos)
        writer.endObject()
    }

    /**
     * 57 leaves room for the 53-character label: 21 for the prefix, 31 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("VideoListCollectionDataResponse").append(')')
    }
}
