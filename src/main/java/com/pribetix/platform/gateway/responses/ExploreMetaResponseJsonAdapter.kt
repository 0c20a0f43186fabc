/*
 * Converts ExploreMetaResponse to and from a JSON object with nine keys, sharing four Moshi
 * adapters among fields of the same type. Reading keeps each key in a local and rejects an
 * explicit null for every field except subtitle. Afterwards it fills in defaults for absent keys,
 * so only itemId is required. These fallbacks are written out in the return statement because
 * every constructor argument is passed, so changing a default in ExploreMetaResponse does not
 * change what this adapter produces. Writing emits all nine names in the same order as options.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreMetaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMetaResponse>() {

    /**
     * Positions in this list are the indices matched by the when branches in fromJson, so
     * inserting a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemId",
        "thumbnail_pattern",
        "title",
        "length",
        "subtitle",
        "user",
        "username",
        "is_premier",
        "recommendation_source"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    /**
     * Used for image, title, user, username and recommendation_source. Each call site adds its own
     * null check because JSON null is not accepted for these fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "image"
    )

    /**
     * Reads the same String type as stringAdapter but is used without a null check, which lets
     * subtitle hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtitle"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isPremier"
    )

    override fun fromJson(reader: JsonReader): ExploreMetaResponse {

        // id starts as null so that an absent itemId can be detected and reported as missing after
        // the loop.
        var id: Int? = null
        var image: String? = null
        var title: String? = null
        // duration and isPremier are non-null and start at their defaults. An absent length or
        // is_premier therefore yields 0 or false without any check after the loop.
        var duration: Int = 0
        // An absent key keeps the constructor default; an explicit null stays null.
        var subtitle: String? = ""
        var user: String? = null
        var userName: String? = null
        var isPremier: Boolean = false
        var recommendationSource: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "itemId",
                        reader
                    )
                }

                1 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "image",
                            "thumbnail_pattern",
                            reader
                        )
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                }

                3 -> {
                    duration = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "duration",
                            "length",
                            reader
                        )
                }

                4 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    user = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "user",
                            "user",
                            reader
                        )
                }

                6 -> {
                    userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userName",
                            "username",
                            reader
                        )
                }

                7 -> {
                    isPremier = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPremier",
                            "is_premier",
                            reader
                        )
                }

                8 -> {
                    recommendationSource = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "recommendationSource",
                            "recommendation_source",
                            reader
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"itemId": 7, "subtitle": null, "extra": 1} gives id 7, subtitle null, empty
        // strings for the five other string fields, duration 0 and isPremier false; "extra" was
        // skipped. The same object without itemId throws instead.
        return ExploreMetaResponse(
            id ?: throw Util.missingProperty("id", "itemId", reader),
            image ?: "",
            title ?: "",
            duration,
            subtitle,
            user ?: "",
            userName ?: "",
            isPremier,
            recommendationSource ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, response: ExploreMetaResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        intAdapter.toJson(writer, response.id)
        writer.name("thumbnail_pattern")
        stringAdapter.toJson(writer, response.image)
        writer.name("title")
        stringAdapter.toJson(writer, response.title)
        writer.name("length")
        intAdapter.toJson(writer, response.duration)
        // A null subtitle is written through nullableStringAdapter as a JSON null value. Whether
        // the "subtitle" name then appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, response.subtitle)
        writer.name("user")
        stringAdapter.toJson(writer, response.user)
        writer.name("username")
        stringAdapter.toJson(writer, response.userName)
        writer.name("is_premier")
        booleanAdapter.toJson(writer, response.isPremier)
        writer.name("recommendation_source")
        stringAdapter.toJson(writer, response.recommendationSource)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExploreMetaResponse)"
    }
}
