/*
 * Reads and writes SearchResultResponse.Video with Moshi, covering eleven JSON keys. fromJson
 * loops over the object, sends each known key to a typed delegate (Long, Int, Boolean, String or
 * nullable String) and holds the results in locals; unknown keys are skipped. After endObject,
 * every field except username must be set, or a missing-property error is thrown. toJson writes
 * all eleven keys in the table's order, username included.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultResponse_VideoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultResponse.Video>() {
    /**
     * Positions 0 to 10 in this list are the indices matched by the when branches in fromJson; for
     * example, "user_id" is 7 and "subtitle" is 10. Adding or reordering a key means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "id",
        "image_url_medium", "is_premium", "publish_date", "title", "total_view_count", "user_id",
        "username", "original_title", "subtitle")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "duration")

    /**
     * This non-null string adapter is shared by image_url_medium, publish_date, title,
     * original_title and subtitle. publish_date is kept as text, with no date parsing here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrlMedium")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isPremium")

    /**
     * Both duration and id go through the Long adapter, while total_view_count and user_id use
     * this Int adapter. A number beyond the Int range in those two fields is therefore rejected by
     * this adapter rather than widened.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "totalViewCount")

    /**
     * Only username uses a nullable adapter, so it alone accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "username")

    override fun fromJson(reader: JsonReader): SearchResultResponse.Video {
        var duration: Long? = null
        var id: Long? = null
        var imageUrlMedium2: String? = null
        // These locals start as null to mean "not yet seen". For the required fields, that null is
        // what the checks after endObject detect.
        var isPremium2: Boolean? = null
        var publishDate2: String? = null
        var title2: String? = null
        var totalViewCount: Int? = null
        var userId: Int? = null
        var username: String? = null
        var originalTitle2: String? = null
        var subtitle2: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration",
                        "duration", reader)

                }
                1 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader)

                }
                2 -> {
                    imageUrlMedium2 = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("imageUrlMedium",
                                "image_url_medium", reader)
                }
                3 -> {
                    isPremium2 = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isPremium", "is_premium", reader)
                }
                4 -> publishDate2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publishDate", "publish_date",
                            reader)
                5 -> title2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                6 -> {
                    totalViewCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalViewCount", "total_view_count",
                                reader)
                }
                7 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader)
                }
                8 -> {
                    // There is no null check here. An explicit null and an absent key both leave
                    // username null, and a repeated key takes the last value, even if that value
                    // is null.
                    username = nullableStringAdapter.fromJson(reader)
                }
                9 -> originalTitle2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("originalTitle", "original_title",
                            reader)
                10 -> subtitle2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when several required keys are missing, the error
        // names the first one in this list; for example, duration comes before id.
        return SearchResultResponse.Video(
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imageUrlMedium = imageUrlMedium2 ?: throw Util.missingProperty("imageUrlMedium",
                "image_url_medium", reader),
            isPremium = isPremium2 ?: throw Util.missingProperty("isPremium", "is_premium",
                reader),
            publishDate = publishDate2 ?: throw Util.missingProperty("publishDate",
                "publish_date", reader),
            title = title2 ?: throw Util.missingProperty("title", "title", reader),
            totalViewCount = totalViewCount ?: throw Util.missingProperty("totalViewCount",
                "total_view_count", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            username = username,
            originalTitle = originalTitle2 ?: throw Util.missingProperty("originalTitle",
                "original_title", reader),
            subtitle = subtitle2 ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResultResponse.Video?) {
        if (value == null) {
            // Non-null delegates are used below, so a null Video has to be rejected here;
            // nullSafe() wraps the adapter so that it writes null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("image_url_medium")
        stringAdapter.toJson(writer, value.imageUrlMedium)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("publish_date")
        stringAdapter.toJson(writer, value.publishDate)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("total_view_count")
        intAdapter.toJson(writer, value.totalViewCount)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("username")
        // A null username is handed to the writer as a JSON null. Whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("original_title")
        stringAdapter.toJson(writer, value.originalTitle)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.Video").append(')')
        }

}
