/*
 * Turns PremierSectionItemResponse into a JSON object and back, matching its five keys against a
 * fixed options table and handing each value to a Moshi adapter for its type. fromJson reads keys
 * in any order into nullable locals and builds the item only after endObject. A null value fails
 * as soon as it is read, but a missing key fails only when the item is built. toJson writes the
 * same five keys in a fixed order, so fromJson can read its output back.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class PremierSectionItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PremierSectionItemResponse>() {
    /**
     * The order of these names sets the indices that selectName returns, so the when branches in
     * fromJson must change if a name is added or moved; for example, cover_url is index 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "cover_url", "is_premium", "genre")

    /**
     * Each adapter is looked up once when this adapter is built and is reused on every call; the
     * last argument gives Moshi the property name for this lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One String adapter serves both title and cover_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPremier")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "genre")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PremierSectionItemResponse").append(')') }

    override fun fromJson(reader: JsonReader): PremierSectionItemResponse {
        var id: Long? = null
        var title: String? = null
        var coverUrl: String? = null
        var isPremier: Boolean? = null
        var genre: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options. A repeated key reassigns its
            // local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected at once, and the error names both the
                        // property and the JSON key; for example, is_premium: null is reported as
                        // isPremier.
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    coverUrl = stringAdapter.fromJson(reader)
                    if (coverUrl == null) {
                        throw unexpectedNull("coverUrl", "cover_url", reader)
                    }
                }
                3 -> {
                    isPremier = booleanAdapter.fromJson(reader)
                    if (isPremier == null) {
                        throw unexpectedNull("isPremier", "is_premium", reader)
                    }
                }
                4 -> {
                    genre = listOfStringAdapter.fromJson(reader)
                    if (genre == null) {
                        throw unexpectedNull("genre", "genre", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the reader is left at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the elvis throws missingProperty; an
        // object with no genre key fails here even if the other four parsed.
        return PremierSectionItemResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            coverUrl = coverUrl ?: throw missingProperty("coverUrl", "cover_url", reader),
            isPremier = isPremier ?: throw missingProperty("isPremier", "is_premium", reader),
            genre = genre ?: throw missingProperty("genre", "genre", reader)
        )
    }

    /**
     * A null top-level value is refused; a caller that must write null has to wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PremierSectionItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cover_url")
        stringAdapter.toJson(writer, value_.coverUrl)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value_.isPremier)
        writer.name("genre")
        listOfStringAdapter.toJson(writer, value_.genre)
        writer.endObject()
    }
}
