/*
 * Reads and writes LiveInformationDataResponse as one JSON object, handing each key to an adapter
 * obtained from the Moshi instance at construction. fromJson walks the object once and stores each
 * value in a local by the index selectName returns. It skips keys it does not know, then rejects
 * any required property that never appeared before building the result. Explicit JSON nulls on
 * required keys fail at once while reading, while absent keys fail only after the object ends.
 * toJson writes all seven keys in a fixed order with the same adapters.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * LiveInformationDataResponse moshi serializable class
 * */
class LiveInformationDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LiveInformationDataResponse>() {

    /**
     * Index positions here are what selectName returns and must stay in step with the when
     * branches in fromJson; a name not listed gives -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "id",
                    "schedules",
                    "total_concurrent_user",
                    "title",
                    "description",
                    "image",
                    "uploader"
            )


    /**
     * Shared by id, title and description, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(),
            "id")

    private val schedulesAdapter: JsonAdapter<List<LiveInformationDataResponse.Schedule>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                            LiveInformationDataResponse.Schedule::class.java), emptySet(),
                    "schedules")


    /**
     * Uses the boxed Integer class so the adapter accepts JSON null for the optional count.
     */
    private val totalConcurrentUserAdapter : JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "totalConcurrentUser")

    private val imageAdapter : JsonAdapter<CoverImageResponse> = moshi.adapter(
            CoverImageResponse::class.java, emptySet(),
            "image")

    private val uploaderAdapter : JsonAdapter<LiveUploaderResponse> = moshi.adapter(
            LiveUploaderResponse::class.java, emptySet(),
            "uploader")

    override fun toString(): String = "GeneratedJsonAdapter(LiveInformationDataResponse)"

    override fun fromJson(reader: JsonReader): LiveInformationDataResponse {
        var id: String? = null
        var schedules: List<LiveInformationDataResponse.Schedule>? = null
        var totalConcurrentUser: Int? = null
        var liveStreamTitle: String? = null
        var liveStreamDescription: String? = null
        var image: CoverImageResponse? = null
        var uploader: LiveUploaderResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    schedules = schedulesAdapter.fromJson(reader)
                    if (schedules == null) {
                        throw Util.unexpectedNull("schedules", "schedules", reader)
                    }
                }
                // The only optional property has no null check, so an explicit null and a missing
                // key both leave the count null.
                2 -> totalConcurrentUser = totalConcurrentUserAdapter.fromJson(reader)

                3 -> {
                    liveStreamTitle = stringAdapter.fromJson(reader)
                    if (liveStreamTitle == null) {
                        throw Util.unexpectedNull("liveStreamTitle", "title", reader)
                    }
                }

                4 -> {
                    liveStreamDescription = stringAdapter.fromJson(reader)
                    if (liveStreamDescription == null) {
                        throw Util.unexpectedNull("liveStreamDescription", "description", reader)
                    }
                }

                5 -> {
                    image = imageAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }

                6 -> {
                    uploader = uploaderAdapter.fromJson(reader)
                    if (uploader == null) {
                        throw Util.unexpectedNull("uploader", "uploader", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject so keys may come in any order; for example, an object with every
        // key but "uploader" reads fully and then fails here with a missing-property error for
        // uploader.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (schedules == null) {
            throw Util.missingProperty("schedules", "schedules", reader)
        }
        if (liveStreamTitle == null) {
            throw Util.missingProperty("liveStreamTitle", "title", reader)
        }
        if (liveStreamDescription == null) {
            throw Util.missingProperty("liveStreamDescription", "description", reader)
        }

        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        if (uploader == null) {
            throw Util.missingProperty("uploader", "uploader", reader)
        }

        // Every local passed here has cleared a null check above, so smart casts let the non-null
        // constructor parameters accept them.
        return LiveInformationDataResponse(
                id = id,
                schedules = schedules,
                totalConcurrentUser = totalConcurrentUser,
                liveStreamTitle = liveStreamTitle,
                liveStreamDescription = liveStreamDescription,
                image = image,
                uploader = uploader
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveInformationDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("schedules")
        schedulesAdapter.toJson(writer, value.schedules)
        // The key is written even when the count is null, leaving the null value to the boxed Int
        // adapter.
        writer.name("total_concurrent_user")
        totalConcurrentUserAdapter.toJson(writer, value.totalConcurrentUser)
        writer.name("title")
        stringAdapter.toJson(writer, value.liveStreamTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.liveStreamDescription)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("uploader")
        uploaderAdapter.toJson(writer, value.uploader)
        writer.endObject()
    }
}
