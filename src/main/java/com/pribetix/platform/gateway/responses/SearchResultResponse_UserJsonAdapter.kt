/*
 * Maps the user object of a search result to SearchResultResponse.User and back with Moshi.
 * Reading matches keys against an options table and stores each value in a nullable local. Only
 * after the closing brace does it check that all four values were present. The JSON key
 * woi_avatar_url feeds the avatarUrl property. Writing emits the four keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultResponse_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultResponse.User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "username",
        "woi_avatar_url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "id")

    /**
     * One non-null string adapter is shared by name, username and woi_avatar_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): SearchResultResponse.User {
        var id: Long? = null
        var name2: String? = null
        var username2: String? = null
        var avatarUrl2: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"username":"a","id":7}, selectName returns 2 and then 0. Any key outside the
            // table returns -1 and is skipped together with its value, whatever that value's type.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once and names the path. A key that
                    // never appears fails later, in the missingProperty checks.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader)

                }
                1 -> name2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> username2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("username", "username", reader)
                // The property name and the JSON name differ here, so errors report both avatarUrl
                // and woi_avatar_url.
                3 -> avatarUrl2 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("avatarUrl", "woi_avatar_url",
                            reader)
            }
        }
        reader.endObject()
        return SearchResultResponse.User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name2 ?: throw Util.missingProperty("name", "name", reader),
            username = username2 ?: throw Util.missingProperty("username", "username", reader),
            avatarUrl = avatarUrl2 ?: throw Util.missingProperty("avatarUrl", "woi_avatar_url",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResultResponse.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("woi_avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.User").append(')')
        }

}
