/*
 * Converts one film entry between a JSON object with snake_case keys and a
 * SearchResultResponse.Film. fromJson matches each key against options by position, stores the
 * value in a local, and builds the Film only when all four values are set. toJson writes the same
 * four keys in the fixed order id, image_portrait_url, is_premium, title. The delegate adapters
 * are fetched from the Moshi instance once, at construction, and reused on every call.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "SpellCheckingInspection")
internal class SearchResultResponse_FilmJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultResponse.Film>() {

    /**
     * The position of each key here is the number that the when branches in fromJson test: id is 0
     * and title is 3. Reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "image_portrait_url", "is_premium", "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One String adapter serves both image_portrait_url and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imagePortraitUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPremium")

    /**
     * The capacity 47 is the exact length of the text: 21 characters of prefix, 25 of the type
     * name and one closing parenthesis.
     */
    public override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.Film").append(')')
        }

    public override fun fromJson(reader: JsonReader): SearchResultResponse.Film {
        var id: Long? = null
        var imagePortraitUrl: String? = null
        var isPremium: Boolean? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1. A repeated key runs its branch again, and the later
            // value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // If the delegate yields null for a JSON null, parsing stops here, so a
                    // present key never leaves a required local null.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    imagePortraitUrl = stringAdapter.fromJson(reader)
                    if (imagePortraitUrl == null) {
                        throw Util.unexpectedNull("imagePortraitUrl", "image_portrait_url", reader)
                    }
                }

                2 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                    if (isPremium == null) {
                        throw Util.unexpectedNull("isPremium", "is_premium", reader)
                    }
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value, which may be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run in declaration order, so with both id and title absent only id is
        // reported.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (imagePortraitUrl == null) {
            throw Util.missingProperty("imagePortraitUrl", "image_portrait_url", reader)
        } else if (isPremium == null) {
            throw Util.missingProperty("isPremium", "is_premium", reader)
        } else if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        } else {
            return SearchResultResponse.Film(
                id = id,
                imagePortraitUrl = imagePortraitUrl,
                isPremium = isPremium,
                title = title
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SearchResultResponse.Film?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_portrait_url")
        stringAdapter.toJson(writer, value_.imagePortraitUrl)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value_.isPremium)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
