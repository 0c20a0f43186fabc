/*
 * Converts one live entry between a JSON object and SearchResultResponse.Live. fromJson collects
 * eleven values into locals while reading keys in any order, then either fails on the first absent
 * required property or builds the Live in one constructor call. Nine properties are required,
 * while schedule_id and subtitle may be null or absent and then stay null. toJson writes all
 * eleven keys in the order of options. The nested user object is parsed and written by a separate
 * adapter obtained from Moshi, so its rules are not in this class.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "SpellCheckingInspection")
internal class SearchResultResponse_LiveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultResponse.Live>() {

    /**
     * Indices 0 to 10 in this list match the when branches in fromJson, with schedule_id at 9 and
     * subtitle at 10. Keep both in step when editing either.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "start_time",
            "end_time",
            "app_image_url",
            "stream_type",
            "total_plays",
            "user",
            "is_premium",
            "schedule_id",
            "subtitle"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by the five required string fields: title, start_time, end_time, app_image_url and
     * stream_type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Reads total_plays as a primitive int, so a JSON number outside Int range or with a
     * fractional part makes the delegate throw rather than be clamped.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalPlays")

    /**
     * Delegates the user value to whatever adapter Moshi supplies for Uploader, so errors inside
     * the nested object come from that adapter.
     */
    private val uploaderAdapter: JsonAdapter<SearchResultResponse.Uploader> =
        moshi.adapter(SearchResultResponse.Uploader::class.java, emptySet(), "user")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPremium")

    /**
     * Uses the boxed Long type so that a JSON null for schedule_id can come back as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "scheduleId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    /**
     * 47 is the exact length: 21 characters of prefix, 25 of the type name and the closing
     * parenthesis.
     */
    public override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.Live").append(')')
        }

    public override fun fromJson(reader: JsonReader): SearchResultResponse.Live {
        var id: Long? = null
        var title: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var appImageUrl: String? = null
        var streamType: String? = null
        var totalPlays: Int? = null
        var uploader: SearchResultResponse.Uploader? = null
        var isPremium: Boolean? = null
        var scheduleId: Long? = null
        var subtitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and for required keys every occurrence
            // is null-checked again.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    startTime = stringAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "start_time", reader)
                    }
                }

                3 -> {
                    endTime = stringAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "end_time", reader)
                    }
                }

                4 -> {
                    appImageUrl = stringAdapter.fromJson(reader)
                    if (appImageUrl == null) {
                        throw Util.unexpectedNull("appImageUrl", "app_image_url", reader)
                    }
                }

                5 -> {
                    streamType = stringAdapter.fromJson(reader)
                    if (streamType == null) {
                        throw Util.unexpectedNull("streamType", "stream_type", reader)
                    }
                }

                6 -> {
                    totalPlays = intAdapter.fromJson(reader)
                    if (totalPlays == null) {
                        throw Util.unexpectedNull("totalPlays", "total_plays", reader)
                    }
                }

                7 -> {
                    // The JSON key and the error messages say user while the local is named
                    // uploader; both feed the Live property user.
                    uploader = uploaderAdapter.fromJson(reader)
                    if (uploader == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }

                8 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                    if (isPremium == null) {
                        throw Util.unexpectedNull("isPremium", "is_premium", reader)
                    }
                }

                9 -> {
                    // There is no null check here: a JSON null and an absent key both leave
                    // scheduleId null, and the same holds for subtitle below.
                    scheduleId = nullableLongAdapter.fromJson(reader)
                }

                10 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Keys not in options are consumed whole, value included, and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the nine required fields are checked, in options order. If both start_time and
        // total_plays are missing, the error names startTime.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        } else if (startTime == null) {
            throw Util.missingProperty("startTime", "start_time", reader)
        } else if (endTime == null) {
            throw Util.missingProperty("endTime", "end_time", reader)
        } else if (appImageUrl == null) {
            throw Util.missingProperty("appImageUrl", "app_image_url", reader)
        } else if (streamType == null) {
            throw Util.missingProperty("streamType", "stream_type", reader)
        } else if (totalPlays == null) {
            throw Util.missingProperty("totalPlays", "total_plays", reader)
        } else if (uploader == null) {
            throw Util.missingProperty("user", "user", reader)
        } else if (isPremium == null) {
            throw Util.missingProperty("isPremium", "is_premium", reader)
        } else {
            return SearchResultResponse.Live(
                id = id,
                title = title,
                startTime = startTime,
                endTime = endTime,
                appImageUrl = appImageUrl,
                streamType = streamType,
                totalPlays = totalPlays,
                user = uploader,
                isPremium = isPremium,
                scheduleId = scheduleId,
                subtitle = subtitle
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SearchResultResponse.Live?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so the output of a parsed object follows
        // this order whatever the input order was.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("app_image_url")
        stringAdapter.toJson(writer, value_.appImageUrl)
        writer.name("stream_type")
        stringAdapter.toJson(writer, value_.streamType)
        writer.name("total_plays")
        intAdapter.toJson(writer, value_.totalPlays)
        writer.name("user")
        uploaderAdapter.toJson(writer, value_.user)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value_.isPremium)
        // With the writer's serializeNulls off, which is the JsonWriter default, a null scheduleId
        // or subtitle drops its key from the output instead of writing null.
        writer.name("schedule_id")
        nullableLongAdapter.toJson(writer, value_.scheduleId)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
